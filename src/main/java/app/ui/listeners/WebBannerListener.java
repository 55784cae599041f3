package app.ui.listeners;

import c.d.b.b.a.c_2;
import c.d.b.b.a.j;
import c.d.b.b.a.l;

import com.rv.status.saver.downloader.WebActivity;

public class WebBannerListener extends c_2 {

    public final WebActivity activity;
    public WebBannerListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b() {

    }

    /**
     * adView may be null here, so a() is called on it only when it exists; the container is
     * emptied either way.
     */
    @Override
    public void c(l errors) {
        j mAdView = activity.adView;
        if (mAdView != null) {
            mAdView.a();
        }
        activity.adContainer.removeAllViews();
    }

    @Override
    public void d() {

    }

    /**
     * Clearing first keeps one child and detaches adView if already added, since addView throws
     * for a view with a parent.
     */
    @Override
    public void e() {
        activity.adContainer.removeAllViews();
        activity.adContainer.addView(activity.adView);
    }

    @Override
    public void g() {

    }

    @Override
    public void t() {

    }
}
