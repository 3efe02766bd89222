package snapshots;

import com.google.android.gms.common.data.DataHolder;

/**
 * The snapshot metadata rows of a holder, read while it is open; closing the buffer closes the
 * holder.
 */
public final class MetadataBuffer implements AutoCloseable {
    private final DataHolder holder;

    public MetadataBuffer(DataHolder holder) {
        this.holder = holder;
    }

    public int getCount() {
        return holder.getCount();
    }

    public Metadata get(int row) {
        return new Metadata() {
            @Override
            public String getSnapshotId() {
                return holder.getString("snapshot_id", row, holder.getWindowIndex(row));
            }

            @Override
            public String getTitle() {
                return holder.getString("title", row, holder.getWindowIndex(row));
            }
        };
    }

    @Override
    public void close() {
        holder.close();
    }
}
