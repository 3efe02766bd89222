/*
 * Completes a task from a result-list callback. A successful Status yields a ResultList of the
 * string value and the items converted from the list, and any other Status becomes the task's
 * exception through StatusErrors.
 */
package app.tasks;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import results.ResultItem;
import results.ResultList;
import support.StatusErrors;

import java.util.List;

final class ResultListTaskCallback extends NoOpCallback {
    private final TaskCompletionSource completionSource;

    ResultListTaskCallback(TaskCompletionSource taskCompletionSource) {
        this.completionSource = taskCompletionSource;
    }

    @Override
    public final void onResultListLoaded(Status status, String value, List list) {
        // Unlike the holder callbacks, success is read from Status.isSuccess rather than from
        // numeric codes.
        if (!status.isSuccess()) {
            this.completionSource.setException(StatusErrors.toException(status));
        } else {
            this.completionSource.setResult(new ResultList(value, ResultItem.fromList(list)));
        }
    }
}
