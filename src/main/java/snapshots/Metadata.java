/*
 * Read access to a snapshot's id and title, from a live buffer row or from a MetadataEntity copy.
 */
package snapshots;

public interface Metadata {
    String getSnapshotId();

    String getTitle();
}
