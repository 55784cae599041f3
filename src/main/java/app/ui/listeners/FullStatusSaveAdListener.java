/*
 * Runs the save screen's action once a full-screen ad is over, reaching the screen through
 * owner.owner.
 */
package app.ui.listeners;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.rv.status.saver.downloader.FullStatusDisplayActivityForSave.FullStatusSaveDisplayListener;

public class FullStatusSaveAdListener extends FullScreenContentCallback {

    public final FullStatusSaveDisplayListener owner;
    public FullStatusSaveAdListener(FullStatusSaveDisplayListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Dismissal and failure to show share this call, so the save action proceeds whether or
        // not the ad was actually displayed.
        owner.owner.performAction();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        owner.owner.performAction();
    }

    @Override
    public void onAdShowedFullScreenContent() {

    }
}
