// Plain stand-in for the ads SDK's base banner view: a FrameLayout with destroy, pause and resume.
package c.d.b.b.a;

import android.content.Context;
import android.widget.FrameLayout;

public class j extends FrameLayout {
    boolean destroyed;
    boolean paused;

    public j(Context context) {
        super(context);
    }

    /** Destroys the banner: it shows nothing more and reports nothing more. */
    public void a() {
        destroyed = true;
        removeAllViews();
    }

    /** Pauses the banner. */
    public void c() {
        paused = true;
    }

    /** Resumes the banner. */
    public void d() {
        paused = false;
    }
}
