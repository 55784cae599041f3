// Stand-in for the Play-services task: completed once with a result or an exception;
// complete-listeners are called on the main thread.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<TResult> {
    private final Object lock = new Object();
    private final List<OnCompleteListener<TResult>> listeners = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    /**
     * This is public here, while Play services completes a task through a TaskCompletionSource
     * rather than on the Task itself.
     */
    public void setResult(TResult result) {
        synchronized (lock) {
            checkNotComplete();
            this.result = result;
            complete = true;
        }
        notifyListeners();
    }

    public void setException(Exception exception) {
        synchronized (lock) {
            checkNotComplete();
            this.exception = exception;
            complete = true;
        }
        notifyListeners();
    }

    // Successful: complete without an exception.
    public boolean isSuccessful() {
        synchronized (lock) {
            // There is no cancelled state here, whereas Play services also counts a cancelled task
            // as unsuccessful.
            return complete && exception == null;
        }
    }

    // Adds a complete-listener; it is posted to the main thread once the task is complete
    // (at once when it already is). The activity is not watched for its lifecycle.
    public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
        boolean postNow;
        synchronized (lock) {
            postNow = complete;
            if (!postNow) {
                listeners.add(listener);
            }
        }
        if (postNow) {
            post(listener);
        }
        return this;
    }

    private void checkNotComplete() {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    private void notifyListeners() {
        List<OnCompleteListener<TResult>> toNotify;
        synchronized (lock) {
            toNotify = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (OnCompleteListener<TResult> listener : toNotify) {
            post(listener);
        }
    }

    private void post(OnCompleteListener<TResult> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
    }
}
