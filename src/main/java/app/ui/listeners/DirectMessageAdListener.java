/*
 * Runs the direct-message screen's pending action once a full-screen ad is over, reaching the
 * screen through owner.owner.
 */
package app.ui.listeners;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.rv.status.saver.downloader.DirectMessageActivity.DirectMessageActivityListener;

public class DirectMessageAdListener extends FullScreenContentCallback {

    public final DirectMessageActivityListener owner;
    public DirectMessageAdListener(DirectMessageActivityListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Dismissal and failure to show both run the same pending action, so the user's action
        // still goes ahead when no ad appears.
        owner.owner.performPendingAction();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        owner.owner.performPendingAction();
    }

    @Override
    public void onAdShowedFullScreenContent() {

    }
}
