// Plain stand-in for the ads SDK's base banner view: a FrameLayout with destroy, pause and resume.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class BaseAdView extends FrameLayout {
    boolean destroyed;
    boolean paused;

    public BaseAdView(Context context) {
        super(context);
    }

    /** Destroys the banner: it shows nothing more and reports nothing more. */
    public void destroy() {
        destroyed = true;
        removeAllViews();
    }

    /** Pauses the banner. */
    public void pause() {
        paused = true;
    }

    /** Resumes the banner. */
    public void resume() {
        paused = false;
    }
}
