/*
 * Completes a task with a PlayerDataBuffer over a players holder, giving updates and loads the
 * same handling. Status 10003 is passed to the TaskResolver, 0 or 3 succeeds with the flag set for
 * 3, and any other status fails through TaskErrors.
 */
package app.tasks;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.tasks.TaskCompletionSource;

import games.DataResult;
import games.PlayerDataBuffer;
import games.TaskErrors;

import java.util.Objects;

final class ResolvingDataCallback extends NoOpCallback {
    /**
     * Never null, because the constructor checks it with requireNonNull before storing it.
     */
    final TaskResolver resolver;
    private final TaskCompletionSource completionSource;

    ResolvingDataCallback(TaskResolver taskResolver, TaskCompletionSource taskCompletionSource) {
        Objects.requireNonNull(taskResolver);
        this.resolver = taskResolver;
        this.completionSource = taskCompletionSource;
    }

    @Override
    public final void onPlayersUpdated(DataHolder dataHolder) {
        // Updates reuse the load logic, so both callbacks resolve, succeed or fail on the same
        // codes.
        onPlayersLoaded(dataHolder);
    }

    @Override
    public final void onPlayersLoaded(DataHolder dataHolder) {
        int statusCode = dataHolder.getStatusCode();
        // status 10003 hands the task over to the resolver instead of completing it
        if (statusCode == 10003) {
            this.resolver.resolve(this.completionSource);
            // The holder is closed here because it is not handed on; on success it stays open
            // inside the returned buffer.
            dataHolder.close();
            return;
        }
        boolean stale = statusCode == 3;
        boolean succeeded = statusCode == 0 || stale;
        if (!succeeded) {
            TaskErrors.fail(this.completionSource, statusCode);
            dataHolder.close();
            return;
        }
        this.completionSource.setResult(new DataResult<>(new PlayerDataBuffer(dataHolder), stale));
    }
}
