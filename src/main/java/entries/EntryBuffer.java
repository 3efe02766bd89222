package entries;

import com.google.android.gms.common.data.DataHolder;

/**
 * The entry rows of a holder; closing the buffer closes the holder.
 */
public final class EntryBuffer implements AutoCloseable {
    private final DataHolder holder;

    public EntryBuffer(DataHolder holder) {
        this.holder = holder;
    }

    public int getCount() {
        return holder.getCount();
    }

    @Override
    public void close() {
        holder.close();
    }
}
