package snapshots;

/**
 * A copy of a snapshot's metadata that outlives its buffer.
 */
public final class MetadataEntity implements Metadata {
    private final String snapshotId;
    private final String title;

    public MetadataEntity(Metadata metadata) {
        this.snapshotId = metadata.getSnapshotId();
        this.title = metadata.getTitle();
    }

    @Override
    public String getSnapshotId() {
        return snapshotId;
    }

    @Override
    public String getTitle() {
        return title;
    }
}
