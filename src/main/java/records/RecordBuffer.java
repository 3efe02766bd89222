package records;

import com.google.android.gms.common.data.DataHolder;

/**
 * The record rows of a holder, read while it is open; closing the buffer closes the holder.
 */
public final class RecordBuffer implements AutoCloseable {
    private final DataHolder holder;

    public RecordBuffer(DataHolder holder) {
        this.holder = holder;
    }

    public int getCount() {
        return holder.getCount();
    }

    public RecordItem get(int row) {
        return new RecordItem() {
            @Override
            public String getRecordId() {
                return holder.getString("record_id", row, holder.getWindowIndex(row));
            }

            @Override
            public long getValue() {
                return holder.getLong("value", row, holder.getWindowIndex(row));
            }
        };
    }

    @Override
    public void close() {
        holder.close();
    }
}
