/*
 * Completes a task from a metadata-loaded holder. Status 0 or 3 yields a DataResult over a
 * MetadataBuffer, with the flag set only for 3, and any other status fails the task and closes the
 * holder.
 */
package app.tasks;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.tasks.TaskCompletionSource;

import games.DataResult;
import games.TaskErrors;
import snapshots.MetadataBuffer;

final class DataHolderTaskCallback extends NoOpCallback {
    private final TaskCompletionSource completionSource;

    DataHolderTaskCallback(TaskCompletionSource taskCompletionSource) {
        this.completionSource = taskCompletionSource;
    }

    @Override
    public final void onMetadataLoaded(DataHolder dataHolder) {
        int statusCode = dataHolder.getStatusCode();
        boolean stale = statusCode == 3;
        boolean succeeded = statusCode == 0 || stale;
        if (succeeded) {
            // The holder is left open here because the MetadataBuffer in the result wraps it.
            this.completionSource.setResult(new DataResult<>(new MetadataBuffer(dataHolder), stale));
            return;
        }
        TaskErrors.fail(this.completionSource, statusCode);
        dataHolder.close();
    }
}
