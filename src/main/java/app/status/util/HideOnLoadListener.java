/*
 * Glide listener that hides the given layout once an image is ready and leaves it visible if
 * loading fails.
 */
package app.status.util;

import android.widget.RelativeLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class HideOnLoadListener implements RequestListener {
    public final RelativeLayout layout;

    public HideOnLoadListener(RelativeLayout relativeLayout) {
        this.layout = relativeLayout;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean first) {
        // Returning false lets Glide handle the failure as usual, such as showing an error
        // drawable.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource source, boolean first) {
        this.layout.setVisibility(8);
        // False lets Glide still set the resource on the target.
        return false;
    }
}
