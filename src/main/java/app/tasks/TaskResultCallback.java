/*
 * Base class for callbacks that report to a ResultHolder instead of a task. Subclasses call
 * deliver, which passes the object straight to the holder's setResult.
 */
package app.tasks;

import com.google.android.gms.common.api.internal.BaseImplementation;

import support.Validation;

class TaskResultCallback extends NoOpCallback {

    private final BaseImplementation.ResultHolder callback;

    TaskResultCallback(BaseImplementation.ResultHolder callback) {
        // The holder goes through Validation.notNull with this message before it is stored.
        this.callback = Validation.notNull(callback, "Holder must not be null");
    }

    final void deliver(Object result) {
        callback.setResult(result);
    }
}
