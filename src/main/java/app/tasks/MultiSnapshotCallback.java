/*
 * Converts snapshot callbacks into task results. A conflict becomes an Outcome that holds only a
 * Conflict, built from the first two metadata rows and the three sets of contents. An opened
 * snapshot becomes an Outcome holding the snapshot, a ContentUnavailableException, or a TaskErrors
 * failure, depending on the status. Each method reads the rows it needs inside try-with-resources,
 * so the MetadataBuffer is closed before the task is completed.
 */
package app.tasks;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.tasks.TaskCompletionSource;

import content.Contents;
import games.SnapshotResults;
import games.StatusFactory;
import games.TaskErrors;
import snapshots.ContentsEntity;
import snapshots.Metadata;
import snapshots.MetadataBuffer;
import snapshots.MetadataEntity;
import snapshots.SnapshotEntity;

final class MultiSnapshotCallback extends NoOpCallback {
    private final TaskCompletionSource completionSource;

    MultiSnapshotCallback(TaskCompletionSource taskCompletionSource) {
        this.completionSource = taskCompletionSource;
    }

    @Override
    public final void onSnapshotConflict(DataHolder dataHolder, String conflictId, Contents contents, Contents conflictingContents, Contents resolutionContents) {
        SnapshotEntity snapshot;
        SnapshotEntity conflictingSnapshot;
        try (MetadataBuffer metadataBuffer = new MetadataBuffer(dataHolder)) {
            // A Conflict needs two rows, a conflict id and resolution contents. If any of these is
            // missing, the task completes with a null result instead of failing. The holder's
            // status is not consulted here.
            if (metadataBuffer.getCount() >= 2 && conflictId != null && resolutionContents != null) {
                // Both entities are built while the buffer is still open, because the buffer is
                // closed when the try block ends.
                snapshot = new SnapshotEntity(new MetadataEntity(metadataBuffer.get(0)), new ContentsEntity(contents));
                conflictingSnapshot = new SnapshotEntity(new MetadataEntity(metadataBuffer.get(1)), new ContentsEntity(conflictingContents));
            } else {
                this.completionSource.setResult(null);
                return;
            }
        }
        this.completionSource.setResult(new SnapshotResults.Outcome<>(null, new SnapshotResults.Conflict(snapshot, conflictId, conflictingSnapshot, new ContentsEntity(resolutionContents))));
    }

    @Override
    public final void onSnapshotOpened(DataHolder dataHolder, Contents contents) {
        SnapshotEntity snapshot;
        int statusCode = dataHolder.getStatusCode();
        try (MetadataBuffer metadataBuffer = new MetadataBuffer(dataHolder)) {
            if (metadataBuffer.getCount() > 0) {
                Metadata metadata = metadataBuffer.get(0);
                snapshot = new SnapshotEntity(new MetadataEntity(metadata), new ContentsEntity(contents));
            } else {
                snapshot = null;
            }
        }
        // With status 0 the Outcome can carry a null snapshot when the buffer had no rows.
        if (statusCode == 0) {
            this.completionSource.setResult(new SnapshotResults.Outcome<>(snapshot, null));
            return;
        }
        // Status 4002 becomes a ContentUnavailableException carrying the metadata only when a
        // snapshot with metadata was built. Status 4002 with an empty buffer falls through to
        // TaskErrors like any other code.
        if (statusCode == 4002 && snapshot != null && snapshot.getMetadata() != null) {
            this.completionSource.setException(new SnapshotResults.ContentUnavailableException(StatusFactory.fromCode(4002), snapshot.getMetadata()));
            return;
        }
        TaskErrors.fail(this.completionSource, statusCode);
    }
}
