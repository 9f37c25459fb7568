// Plain stand-in for Play services' Task: completes once and then calls its listeners on the main looper.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<T> {
    private boolean complete;
    private Exception error;
    private final List<OnCompleteListener<T>> listeners = new ArrayList<>();

    /** addOnCompleteListener */
    public synchronized Task<T> a(OnCompleteListener<T> listener) {
        if (complete) post(listener);
        else listeners.add(listener);
        return this;
    }

    /** isSuccessful */
    public synchronized boolean b() {
        return complete && error == null;
    }

    /** getException */
    public synchronized Exception e() {
        return error;
    }

    /** Completes the task, with success when error is null. */
    public synchronized void complete(Exception error) {
        if (complete) return;
        complete = true;
        this.error = error;
        for (OnCompleteListener<T> listener : listeners) post(listener);
        listeners.clear();
    }

    private void post(final OnCompleteListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.a(Task.this);
            }
        });
    }
}
