/*
 * Turns a status code into a Boolean task result and ignores the string value. Code 3003 gives
 * true and 0 gives false, while any other code, such as 7, fails the task through TaskErrors.
 */
package app.tasks;

import com.google.android.gms.tasks.TaskCompletionSource;

import games.TaskErrors;

final class StatusTaskCallback extends NoOpCallback {
    private final TaskCompletionSource completionSource;

    StatusTaskCallback(TaskCompletionSource taskCompletionSource) {
        this.completionSource = taskCompletionSource;
    }

    @Override
    public final void onStatusCode(int statusCode, String value) {
        if (statusCode == 0 || statusCode == 3003) {
            this.completionSource.setResult(Boolean.valueOf(statusCode == 3003));
        } else {
            TaskErrors.fail(this.completionSource, statusCode);
        }
    }
}
