// Stand-in for the app-compat activity (AppCompatActivity), base of every screen: the activity's
// fragment manager, the back dispatcher in field o and the permission request-code check.
package b.b.c;

import android.app.Activity;

import b.o.c.r;

public class h extends Activity {

    /** The back dispatcher; b() performs the platform's default back. */
    public final OnBackPressedDispatcher o = new OnBackPressedDispatcher(this);

    private r fragmentManager;

    /** The fragment manager of this activity, made on first use. */
    public r n() {
        if (fragmentManager == null) {
            fragmentManager = new r(this);
        }
        return fragmentManager;
    }

    /** Checks a permission request code: only the lower 16 bits may be used. */
    public void a(int requestCode) {
        if ((requestCode & 0xffff0000) != 0) {
            throw new IllegalArgumentException("Can only use lower 16 bits for requestCode");
        }
    }

    /** Handles back presses for one activity. */
    public static class OnBackPressedDispatcher {
        private final Activity activity;

        public OnBackPressedDispatcher(Activity activity) {
            this.activity = activity;
        }

        /** The platform default for back: the activity finishes. */
        public void b() {
            activity.finish();
        }
    }
}
