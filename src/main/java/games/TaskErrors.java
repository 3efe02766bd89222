package games;

import com.google.android.gms.tasks.TaskCompletionSource;

import support.StatusErrors;

public final class TaskErrors {
    private TaskErrors() {
    }

    /**
     * Fails the task with an exception that carries the status of the given code.
     */
    public static void fail(TaskCompletionSource completionSource, int statusCode) {
        completionSource.setException(StatusErrors.toException(StatusFactory.fromCode(statusCode)));
    }
}
