package app.tasks;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Takes over a task that the game service could not complete itself (status 10003). The caller
 * hands one in.
 */
public interface TaskResolver {
    void resolve(TaskCompletionSource completionSource);
}
