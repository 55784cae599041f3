// Stand-in for the androidx Fragment: a piece of screen with its own view, hosted by an activity
// through its fragment manager (androidx.fragment.app.FragmentManager).
package androidx.fragment.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {

    /** Set by the lifecycle callbacks P() and Q() to show that they ran. */
    public boolean M;

    private Activity host;
    private View view;

    public Fragment() {
    }

    /** Builds this fragment's view; null means the fragment has no view. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** The activity this fragment is attached to, or null before it is attached. */
    public Activity getActivity() {
        return host;
    }

    /** Called when this fragment's view leaves the screen. */
    public void P() {
        M = true;
    }

    /** Called when this fragment's view is shown. */
    public void Q() {
        M = true;
    }

    /**
     * Used by the fragment manager: attaches this fragment to the activity and returns its view,
     * which onCreateView makes only the first time.
     */
    public View createView(Activity activity, ViewGroup container) {
        host = activity;
        if (view == null) {
            // savedInstanceState is always null here and the view, once made, is kept for good,
            // whereas androidx destroys a fragment's view and makes it again, passing saved state.
            view = onCreateView(LayoutInflater.from(activity), container, null);
        }
        return view;
    }
}
