/*
 * Completes a task with a RecordSummary built from a summary-loaded holder when the status is 0 or
 * 5, and fails it through TaskErrors for any other status. The holder is closed on both paths.
 */
package app.tasks;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.tasks.TaskCompletionSource;

import games.TaskErrors;
import records.RecordSummary;

final class ClosableTaskCallback extends NoOpCallback {
    private final TaskCompletionSource completionSource;

    ClosableTaskCallback(TaskCompletionSource taskCompletionSource) {
        this.completionSource = taskCompletionSource;
    }

    @Override
    public final void onSummaryLoaded(DataHolder dataHolder) {
        int statusCode = dataHolder.getStatusCode();
        if (statusCode == 0 || statusCode == 5) {
            // The finally block closes the holder even when building the RecordSummary or calling
            // setResult throws.
            try {
                this.completionSource.setResult(new RecordSummary(dataHolder));
            } finally {
                dataHolder.close();
            }
        } else {
            TaskErrors.fail(this.completionSource, statusCode);
            dataHolder.close();
        }
    }
}
