// Stand-in for the androidx back dispatcher of one activity.
package androidx.activity;

import android.app.Activity;

/** Handles back presses for one activity. */
public class OnBackPressedDispatcher {
    private final Activity activity;

    public OnBackPressedDispatcher(Activity activity) {
        this.activity = activity;
    }

    /** The platform default for back: the activity finishes. */
    public void onBackPressed() {
        // Unlike androidx, no registered callbacks are consulted first; the activity always
        // finishes.
        activity.finish();
    }
}
