// Plain stand-in for the ads SDK's banner view: "loads" a grey placeholder box of the ad size marked "Ad".
package c.d.b.b.a;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class h extends j {
    private String adUnitId;
    private f_2 adSize;
    private c_2 adListener;

    public h(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(f_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(c_2 adListener) {
        this.adListener = adListener;
    }

    /**
     * Loads the banner. The result is reported later on the main looper, to the listener set by
     * then: e() with the placeholder shown, or c(l) when there is no ad unit id or no ad size.
     */
    public void b(e_2 request) {
        new Handler(Looper.getMainLooper()).post(this::finishLoad);
    }

    private void finishLoad() {
        if (destroyed) {
            return;
        }
        c_2 listener = adListener;
        if (adUnitId == null || adUnitId.isEmpty() || adSize == null) {
            if (listener != null) {
                listener.c(new l(l.INVALID_REQUEST, "The ad unit id or the ad size is not set."));
            }
            return;
        }
        showPlaceholder();
        if (listener != null) {
            listener.e();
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
