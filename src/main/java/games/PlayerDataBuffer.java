package games;

import com.google.android.gms.common.data.DataHolder;

/**
 * The player rows of a holder; release() closes the holder.
 */
public final class PlayerDataBuffer {
    private final DataHolder holder;

    public PlayerDataBuffer(DataHolder holder) {
        this.holder = holder;
    }

    public int getCount() {
        return holder.getCount();
    }

    public PlayerData get(int row) {
        return new PlayerData(holder, row);
    }

    public void release() {
        holder.close();
    }
}
