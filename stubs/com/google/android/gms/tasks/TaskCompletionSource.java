// Stand-in for Google Play services' TaskCompletionSource: completes its task once, with a result
// or an exception.
package com.google.android.gms.tasks;

public final class TaskCompletionSource<T> {
    private final Task<T> task = new Task<>();

    public void setResult(T result) {
        task.complete(result, null);
    }

    public void setException(Exception exception) {
        task.complete(null, exception);
    }

    public Task<T> getTask() {
        return task;
    }
}
