/*
 * Completes a task from a bare status code. Codes 0 and 3003 both complete it with a null result,
 * and every other code fails it through TaskErrors; the string value is ignored.
 */
package app.tasks;

import com.google.android.gms.tasks.TaskCompletionSource;

import games.TaskErrors;

final class StatusOnlyTaskCallback extends NoOpCallback {
    private final TaskCompletionSource completionSource;

    StatusOnlyTaskCallback(TaskCompletionSource taskCompletionSource) {
        this.completionSource = taskCompletionSource;
    }

    @Override
    public final void onStatusCode(int statusCode, String value) {
        if (statusCode == 0 || statusCode == 3003) {
            this.completionSource.setResult(null);
        } else {
            TaskErrors.fail(this.completionSource, statusCode);
        }
    }
}
