// Stand-in for the androidx FragmentManager of one activity: attaches fragments to the activity,
// has each one make its view once, and tells it when it is shown or hidden.
package androidx.fragment.app;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class FragmentManager {

    private final Activity activity;

    public FragmentManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Attaches the fragment to the activity and returns its view for the container to add
     * (made on the first call, the same view afterwards; null if the fragment has none). The
     * fragment is then told that it is shown.
     */
    public View show(Fragment fragment, ViewGroup container) {
        // Runs at once, with no transaction, back stack or lifecycle states as in androidx.
        View view = fragment.createView(activity, container);
        fragment.Q();
        return view;
    }

    /** Tells the fragment that its view has left the screen. */
    public void hide(Fragment fragment) {
        fragment.P();
    }
}
