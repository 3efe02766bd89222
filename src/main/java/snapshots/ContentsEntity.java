package snapshots;

import content.Contents;

/**
 * The contents of one snapshot version; null where the service sent none.
 */
public final class ContentsEntity {
    private final Contents contents;

    public ContentsEntity(Contents contents) {
        this.contents = contents;
    }

    public byte[] readFully() {
        return contents.getData().clone();
    }
}
