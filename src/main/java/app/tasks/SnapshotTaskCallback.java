/*
 * Completes a task with a MetadataEntity taken from the first row of a metadata holder, or fails
 * it through TaskErrors.
 */
package app.tasks;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.tasks.TaskCompletionSource;

import games.TaskErrors;
import snapshots.Metadata;
import snapshots.MetadataBuffer;
import snapshots.MetadataEntity;

final class SnapshotTaskCallback extends NoOpCallback {
    private final TaskCompletionSource completionSource;

    SnapshotTaskCallback(TaskCompletionSource taskCompletionSource) {
        this.completionSource = taskCompletionSource;
    }

    @Override
    public final void onMetadataEntityLoaded(DataHolder dataHolder) {
        int statusCode = dataHolder.getStatusCode();
        // Only status 0 succeeds here; status 3, which DataHolderTaskCallback accepts, fails this
        // task. On success an empty buffer yields a null result, and try-with-resources closes the
        // buffer once the entity is built.
        if (statusCode == 0) {
            MetadataEntity metadataEntity = null;
            try (MetadataBuffer metadataBuffer = new MetadataBuffer(dataHolder)) {
                if (metadataBuffer.getCount() > 0) {
                    Metadata metadata = metadataBuffer.get(0);
                    metadataEntity = new MetadataEntity(metadata);
                }
            }
            this.completionSource.setResult(metadataEntity);
        } else {
            TaskErrors.fail(this.completionSource, statusCode);
            dataHolder.close();
        }
    }
}
