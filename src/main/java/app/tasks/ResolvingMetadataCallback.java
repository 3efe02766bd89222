/*
 * Completes a task with the first record of a record-loaded holder, as a RecordEntity in a
 * DataResult flagged for status 3. Status 10003 hands the completion source to the TaskResolver,
 * status 0 also succeeds, and any other code fails through TaskErrors. The holder is closed on
 * those two early paths.
 */
package app.tasks;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.tasks.TaskCompletionSource;

import games.DataResult;
import games.TaskErrors;
import records.RecordBuffer;
import records.RecordEntity;
import records.RecordItem;

import java.util.Objects;

final class ResolvingMetadataCallback extends NoOpCallback {
    final TaskResolver resolver;
    private final TaskCompletionSource completionSource;

    ResolvingMetadataCallback(TaskResolver taskResolver, TaskCompletionSource taskCompletionSource) {
        Objects.requireNonNull(taskResolver);
        this.resolver = taskResolver;
        this.completionSource = taskCompletionSource;
    }

    @Override
    public final void onRecordLoaded(DataHolder dataHolder) {
        int statusCode = dataHolder.getStatusCode();
        if (statusCode == 10003) {
            this.resolver.resolve(this.completionSource);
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
        RecordEntity recordEntity = null;
        // The entity is built from the first row before try-with-resources closes the buffer. An
        // empty buffer leaves it null, so a successful task can carry a null record.
        try (RecordBuffer recordBuffer = new RecordBuffer(dataHolder)) {
            if (recordBuffer.getCount() > 0) {
                RecordItem recordItem = recordBuffer.get(0);
                recordEntity = new RecordEntity(recordItem);
            }
        }
        this.completionSource.setResult(new DataResult<>(recordEntity, stale));
    }
}
