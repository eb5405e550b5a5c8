package com.google.android.gms.tasks;

import android.app.Activity;

/**
 * Stand-in for Google Play services' task: the stand-ins finish their work at once, so a task is
 * complete when it is made and its listeners run when added.
 */
public class Task<T> {

    private final T result;
    private final Exception exception;

    public Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        // Called at once, not posted to the main thread.
        listener.onComplete(this);
        return this;
    }

    /** Whether the task succeeded. */
    public boolean isSuccessful() {
        return exception == null;
    }

    /** Why the task failed. */
    public Exception getException() {
        return exception;
    }
}
