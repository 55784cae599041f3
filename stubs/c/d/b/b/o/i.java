// Stand-in for the Play-services task: completed once with a result or an exception;
// complete-listeners are called on the main thread.
package c.d.b.b.o;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class i<TResult> {
    private final Object lock = new Object();
    private final List<d_2<TResult>> listeners = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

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
    public boolean n() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    // Adds a complete-listener; it is posted to the main thread once the task is complete
    // (at once when it already is). The activity is not watched for its lifecycle.
    public i<TResult> b(Activity activity, d_2<TResult> listener) {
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
        List<d_2<TResult>> toNotify;
        synchronized (lock) {
            toNotify = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (d_2<TResult> listener : toNotify) {
            post(listener);
        }
    }

    private void post(d_2<TResult> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(this));
    }
}
