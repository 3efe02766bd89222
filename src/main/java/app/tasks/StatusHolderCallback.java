package app.tasks;

import games.StatusFactory;

final class StatusHolderCallback extends TaskResultCallback {
    StatusHolderCallback(com.google.android.gms.common.api.internal.d_2 callback) {
        super(callback);
    }

    /**
     * Delivers a status built from code 0 to the holder.
     */
    @Override
    public final void zzj() {
        deliver(StatusFactory.fromCode(0));
    }
}
