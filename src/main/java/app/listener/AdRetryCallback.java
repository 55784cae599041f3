/*
 * Relays the end of an interstitial back to SavedStatusAdapter. Whether the ad is dismissed or
 * fails to show, the adapter's pending action runs with the file and position captured at
 * construction. A successful show alone does nothing.
 */
package app.listener;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.io.File;

// Runs the adapter's pending action once the interstitial is dismissed or fails to show.
public class AdRetryCallback extends FullScreenContentCallback {

    public final SavedStatusAdapter adapter;
    public final File file;
    public final int position;

    public AdRetryCallback(SavedStatusAdapter adapter, File file, int position) {
        this.adapter = adapter;
        this.file = file;
        this.position = position;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        adapter.runPendingAction(file, position);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        adapter.runPendingAction(file, position);
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }

}
