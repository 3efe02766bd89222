/*
 * Groups the types that come back from opening a snapshot. An Outcome carries either the opened
 * data or a Conflict, and the tests see each with the other left null. A Conflict pairs the
 * service's two versions with a conflict id and with the contents a resolution is written into.
 * ContentUnavailableException is the failure for status 4002 when a metadata row still came back,
 * so the caller learns which snapshot could not be read.
 */
package games;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import snapshots.ContentsEntity;
import snapshots.Metadata;
import snapshots.SnapshotEntity;

public final class SnapshotResults {
    private SnapshotResults() {
    }

    /**
     * An opened snapshot, or the conflict that kept it from opening.
     */
    public static final class Outcome<T> {
        private final T data;
        /**
         * Null when the snapshot opened; data then holds it.
         */
        private final Conflict conflict;

        public Outcome(T data, Conflict conflict) {
            this.data = data;
            this.conflict = conflict;
        }

        public T getData() {
            return data;
        }

        public Conflict getConflict() {
            return conflict;
        }
    }

    /**
     * Two versions of one snapshot, and the contents to write the resolution into.
     */
    public static final class Conflict {
        private final SnapshotEntity snapshot;
        private final String conflictId;
        private final SnapshotEntity conflictingSnapshot;
        /**
         * Where the callbacks build a Conflict this is present. When the service sends no
         * resolution contents, the task completes with null and no Outcome is built at all.
         */
        private final ContentsEntity resolutionContents;

        public Conflict(SnapshotEntity snapshot, String conflictId, SnapshotEntity conflictingSnapshot, ContentsEntity resolutionContents) {
            this.snapshot = snapshot;
            this.conflictId = conflictId;
            this.conflictingSnapshot = conflictingSnapshot;
            this.resolutionContents = resolutionContents;
        }

        public SnapshotEntity getSnapshot() {
            return snapshot;
        }

        public String getConflictId() {
            return conflictId;
        }

        public SnapshotEntity getConflictingSnapshot() {
            return conflictingSnapshot;
        }

        public ContentsEntity getResolutionContents() {
            return resolutionContents;
        }
    }

    /**
     * The snapshot's contents could not be read (status 4002); its metadata still can.
     */
    public static final class ContentUnavailableException extends ApiException {
        private final Metadata metadata;

        /**
         * The status goes to ApiException, so getStatusCode still reports 4002 next to the
         * metadata.
         */
        public ContentUnavailableException(Status status, Metadata metadata) {
            super(status);
            this.metadata = metadata;
        }

        public Metadata getMetadata() {
            return metadata;
        }
    }
}
