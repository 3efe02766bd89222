/*
 * Pairs a snapshot's metadata with its contents. The metadata is a copy, so the entity stays
 * readable after the metadata holder closes, and the conflict test relies on that.
 */
package snapshots;

public final class SnapshotEntity {
    private final MetadataEntity metadata;
    private final ContentsEntity contents;

    public SnapshotEntity(MetadataEntity metadata, ContentsEntity contents) {
        this.metadata = metadata;
        this.contents = contents;
    }

    public MetadataEntity getMetadata() {
        return metadata;
    }

    public ContentsEntity getContents() {
        return contents;
    }
}
