// Plain stand-in for Play services' Task: completes (or fails) once and then calls its listeners on the main looper.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<T> {
    private boolean complete;
    private Exception exception;
    private final List<OnCompleteListener<T>> listeners = new ArrayList<>();

    public synchronized Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        if (complete) post(listener);
        else listeners.add(listener);
        return this;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    /** Why the task failed, or null. */
    public synchronized Exception getException() {
        return exception;
    }

    /** Completes the task with success. */
    public void complete() {
        fail(null);
    }

    /** Completes the task with this failure (null: success). */
    public synchronized void fail(Exception failure) {
        // A second completion is ignored, and null counts as success; Play services'
        // TaskCompletionSource throws on either.
        if (complete) return;
        complete = true;
        exception = failure;
        for (OnCompleteListener<T> listener : listeners) post(listener);
        listeners.clear();
    }

    private void post(final OnCompleteListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onComplete(Task.this);
            }
        });
    }
}
