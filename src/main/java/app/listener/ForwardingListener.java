/*
 * Ties the end of a full-screen ad to StatusAdapter: whether the ad is dismissed or fails to show,
 * the stored adapter's runPendingAction receives the saved file and position.
 */
package app.listener;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/** Runs the adapter's pending action once the callback completes or fails. */
public class ForwardingListener extends FullScreenContentCallback {
    public final StatusAdapter.PendingAction state;

    public ForwardingListener(StatusAdapter.PendingAction pendingAction) {
        this.state = pendingAction;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        state.outer.runPendingAction(state.file, state.position);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        state.outer.runPendingAction(state.file, state.position);
    }

    /**
     * Nothing runs while the ad is on screen; the action waits for dismissal.
     */
    @Override
    public void onAdShowedFullScreenContent() {
    }

}
