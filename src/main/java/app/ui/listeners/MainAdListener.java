/*
 * Runs the main screen's pending action once a full-screen ad is over, reaching MainActivity
 * through owner.owner.
 */
package app.ui.listeners;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.rv.status.saver.downloader.MainActivity.MainActivityListener;

public class MainAdListener extends FullScreenContentCallback {

    public final MainActivityListener owner;
    public MainAdListener(MainActivityListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Dismissal and failure to show take the same path, so the pending action is not lost when
        // the ad fails.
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
