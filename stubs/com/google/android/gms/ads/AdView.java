// Plain stand-in for the ads SDK's banner view: "loads" a grey placeholder box of the ad size marked "Ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends BaseAdView {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        // This overwrites any earlier id, while the SDK throws IllegalStateException on a second
        // set.
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Loads the banner. The result is reported later on the main looper, to the listener set by
     * then: onAdLoaded() with the placeholder shown, or onAdFailedToLoad when there is no ad unit id or no ad size.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(this::finishLoad);
    }

    private void finishLoad() {
        if (destroyed) {
            return;
        }
        AdListener listener = adListener;
        // A missing id or size reaches the listener later here; the SDK's loadAd throws
        // IllegalStateException instead.
        if (adUnitId == null || adUnitId.isEmpty() || adSize == null) {
            if (listener != null) {
                listener.onAdFailedToLoad(new LoadAdError(LoadAdError.INVALID_REQUEST, "The ad unit id or the ad size is not set."));
            }
            return;
        }
        showPlaceholder();
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    private void showPlaceholder() {
        float density = getResources().getDisplayMetrics().density;
        TextView box = new TextView(getContext());
        box.setText("Ad");
        box.setGravity(Gravity.CENTER);
        box.setTextColor(Color.DKGRAY);
        box.setBackgroundColor(Color.LTGRAY);
        removeAllViews();
        addView(box, new FrameLayout.LayoutParams(
                Math.round(adSize.getWidth() * density), Math.round(adSize.getHeight() * density)));
    }
}
