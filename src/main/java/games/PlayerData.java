package games;

import com.google.android.gms.common.data.DataHolder;

/**
 * One player row of a holder, read while the holder is open.
 */
public final class PlayerData {
    private final DataHolder holder;
    private final int row;

    PlayerData(DataHolder holder, int row) {
        this.holder = holder;
        this.row = row;
    }

    public String getPlayerId() {
        return holder.getString("player_id", row, holder.getWindowIndex(row));
    }

    public String getDisplayName() {
        return holder.getString("display_name", row, holder.getWindowIndex(row));
    }
}
