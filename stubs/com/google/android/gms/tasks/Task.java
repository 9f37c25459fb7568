// Plain stand-in for Play services' Task: completes once and then calls its listeners on the main looper.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<T> {
    private boolean complete;
    private final List<OnCompleteListener<T>> listeners = new ArrayList<>();

    /** addOnCompleteListener */
    public synchronized Task<T> a(OnCompleteListener<T> listener) {
        if (complete) post(listener);
        else listeners.add(listener);
        return this;
    }

    /** isSuccessful: nothing fails here, so every completed task succeeded */
    public synchronized boolean b() {
        return complete;
    }

    /** getException: none, as nothing fails here */
    public Exception e() {
        return null;
    }

    /** Completes the task with success. */
    public synchronized void complete() {
        if (complete) return;
        complete = true;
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
