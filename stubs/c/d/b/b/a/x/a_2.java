// Plain stand-in for the ads SDK's interstitial ad: "loads" at once and, when shown, reports shown then dismissed.
package c.d.b.b.a.x;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.d.b.b.a.e_2;
import c.d.b.b.a.k;
import c.d.b.b.a.l;

public abstract class a_2 {
    /**
     * Loads an interstitial and reports on the main looper: callback.b(ad) with the ad, or
     * callback.a(l) when the ad unit id is null or empty.
     */
    public static void a(Context context, String adUnitId, e_2 request, b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                callback.a(new l(l.INVALID_REQUEST, "The ad unit id is not set."));
            } else {
                callback.b(new Loaded());
            }
        });
    }

    /** Sets the callback that hears how showing goes. */
    public abstract void b(k callback);

    /** Shows the ad over the given activity. */
    public abstract void d(Activity activity);

    /** The ad a successful load hands out. */
    private static final class Loaded extends a_2 {
        private k callback;

        @Override
        public void b(k callback) {
            this.callback = callback;
        }

        /**
         * Reports later on the main looper, to the callback set by then: c() (shown), then a()
         * (dismissed). Nothing is drawn.
         */
        @Override
        public void d(Activity activity) {
            new Handler(Looper.getMainLooper()).post(() -> {
                k current = callback;
                if (current != null) {
                    current.c();
                    current.a();
                }
            });
        }
    }
}
