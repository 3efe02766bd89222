/*
 * Turns an entries-loaded callback into the outcome of a TaskCompletionSource. Status 0 or 3
 * completes the task with a DataResult wrapping an EntryBuffer over the holder, and any other
 * status fails it through TaskErrors.
 */
package app.tasks;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.tasks.TaskCompletionSource;

import entries.EntryBuffer;
import games.DataResult;
import games.TaskErrors;

final class BufferTaskCallback extends NoOpCallback {
    private final TaskCompletionSource completionSource;

    BufferTaskCallback(TaskCompletionSource taskCompletionSource) {
        this.completionSource = taskCompletionSource;
    }

    @Override
    public final void onEntriesLoaded(DataHolder dataHolder) {
        int statusCode = dataHolder.getStatusCode();
        boolean succeeded = true;
        // Only 0 and 3 count as success, so for example status 7 fails the task and the holder is
        // closed.
        if (statusCode != 0 && statusCode != 3) {
            succeeded = false;
        }
        if (!succeeded) {
            TaskErrors.fail(this.completionSource, statusCode);
            dataHolder.close();
            return;
        }
        // On success the holder is not closed here because it stays inside the EntryBuffer given
        // to the task. The DataResult flag is true only for status 3.
        EntryBuffer entries = new EntryBuffer(dataHolder);
        this.completionSource.setResult(new DataResult<>(entries, statusCode == 3));
    }
}
