// Stand-in for the image loader's entry point: hands out request managers for a context.
package com.bumptech.glide;

import android.content.Context;

public final class Glide {
    private Glide() {
    }

    /** A request manager for the context. */
    public static RequestManager with(Context context) {
        // A new manager on each call here; Glide reuses them.
        return new RequestManager(context);
    }
}
