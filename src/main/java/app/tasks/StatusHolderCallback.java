/*
 * Delivers a Status built from code 0 to its ResultHolder when zzj is called. Every other callback
 * keeps the empty behaviour of NoOpCallback.
 */
package app.tasks;

import com.google.android.gms.common.api.internal.BaseImplementation;

import games.StatusFactory;

final class StatusHolderCallback extends TaskResultCallback {
    StatusHolderCallback(BaseImplementation.ResultHolder callback) {
        super(callback);
    }

    @Override
    public final void zzj() {
        deliver(StatusFactory.fromCode(0));
    }
}
