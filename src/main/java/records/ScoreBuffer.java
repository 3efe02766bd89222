package records;

import com.google.android.gms.common.data.DataHolder;

/**
 * The score rows of a holder; closing the buffer closes the holder.
 */
public final class ScoreBuffer implements AutoCloseable {
    private final DataHolder holder;

    public ScoreBuffer(DataHolder holder) {
        this.holder = holder;
    }

    public int getCount() {
        return holder.getCount();
    }

    public Score get(int row) {
        return new Score(holder.getLong("value", row, holder.getWindowIndex(row)));
    }

    @Override
    public void close() {
        holder.close();
    }
}
