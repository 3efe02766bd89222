// Stand-in for Google Play services' PlayerEntity: a copy of a player that outlives its buffer.
package com.google.android.gms.games;

import games.PlayerData;

public final class PlayerEntity {
    private final String playerId;
    private final String displayName;

    public PlayerEntity(PlayerData player) {
        this.playerId = player.getPlayerId();
        this.displayName = player.getDisplayName();
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getDisplayName() {
        return displayName;
    }
}
