package app.tasks;

import support.Validation;

class TaskResultCallback extends NoOpCallback {

    private final com.google.android.gms.common.api.internal.d_2 callback;

    TaskResultCallback(com.google.android.gms.common.api.internal.d_2 callback) {
        // A null holder is rejected here, so deliver needs no check of its own.
        this.callback = Validation.notNull(callback, "Holder must not be null");
    }

    final void deliver(Object result) {
        callback.a(result);
    }
}
