// Stand-in for the image loader's request listener: told once whether a load failed or succeeded.
package com.bumptech.glide.request;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

public interface RequestListener {
    /** The load failed; returns true if the listener handled it. */
    boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource);

    /** The resource is ready; returns true if the listener handled it. */
    boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource,
            boolean isFirstResource);
}
