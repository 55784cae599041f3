// Stand-in for the image loader's entry point: hands out request managers for a context.
package com.bumptech.glide;

import android.content.Context;

public class Glide {
    private static final Glide INSTANCE = new Glide();

    /** Hands out request managers. */
    public final RequestManagerRetriever requestManagerRetriever = new RequestManagerRetriever();

    private Glide() {
    }

    /** The loader itself. */
    public static Glide get(Context context) {
        return INSTANCE;
    }

    /** A request manager for the context. */
    public static RequestManager with(Context context) {
        return INSTANCE.requestManagerRetriever.get(context);
    }

    /** Hands out a request manager for a context. */
    public static final class RequestManagerRetriever {
        private RequestManagerRetriever() {
        }

        public RequestManager get(Context context) {
            return new RequestManager(context);
        }
    }
}
