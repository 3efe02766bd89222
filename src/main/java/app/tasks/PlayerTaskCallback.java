/*
 * Completes a task with the first player of a players-loaded holder, as a PlayerEntity in a
 * DataResult. Status 0 or 3 succeeds, and any other code fails through TaskErrors with the holder
 * closed.
 */
package app.tasks;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.PlayerEntity;
import com.google.android.gms.tasks.TaskCompletionSource;

import games.DataResult;
import games.PlayerData;
import games.PlayerDataBuffer;
import games.TaskErrors;

final class PlayerTaskCallback extends NoOpCallback {
    private final TaskCompletionSource completionSource;

    PlayerTaskCallback(TaskCompletionSource taskCompletionSource) {
        this.completionSource = taskCompletionSource;
    }

    @Override
    public final void onPlayersLoaded(DataHolder dataHolder) {
        PlayerEntity playerEntity;
        int statusCode = dataHolder.getStatusCode();
        boolean succeeded = true;
        if (statusCode != 0 && statusCode != 3) {
            succeeded = false;
        }
        if (!succeeded) {
            TaskErrors.fail(this.completionSource, statusCode);
            dataHolder.close();
            return;
        }
        // The buffer is released in finally whether or not reading the row throws, so the result
        // holds a PlayerEntity rather than the buffer. A buffer with no rows gives a null
        // PlayerEntity.
        PlayerDataBuffer playerBuffer = new PlayerDataBuffer(dataHolder);
        boolean stale;
        try {
            int count = playerBuffer.getCount();
            stale = false;
            if (count > 0) {
                PlayerData player = playerBuffer.get(0);
                playerEntity = new PlayerEntity(player);
            } else {
                playerEntity = null;
            }
        } finally {
            playerBuffer.release();
        }
        // stale starts false and becomes true only for status 3, after the buffer is released, so
        // status 0 gives false.
        if (statusCode == 3) {
            stale = true;
        }
        this.completionSource.setResult(new DataResult<>(playerEntity, stale));
    }
}
