// Stand-in for the app-compat activity (AppCompatActivity), base of every screen: the activity's
// fragment manager, the back dispatcher and the permission request-code check.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentManager;

/**
 * Unlike androidx, where AppCompatActivity extends FragmentActivity and ComponentActivity, this
 * extends the platform Activity directly.
 */
public class AppCompatActivity extends Activity {

    /** The back dispatcher; onBackPressed() performs the platform's default back. */
    public final OnBackPressedDispatcher mOnBackPressedDispatcher = new OnBackPressedDispatcher(this);

    private FragmentManager fragmentManager;

    /** The fragment manager of this activity, made on first use. */
    public FragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = new FragmentManager(this);
        }
        return fragmentManager;
    }

    /** Checks a permission request code: only the lower 16 bits may be used. */
    public void validateRequestPermissionsRequestCode(int requestCode) {
        if ((requestCode & 0xffff0000) != 0) {
            throw new IllegalArgumentException("Can only use lower 16 bits for requestCode");
        }
    }
}
