// Stand-in for the image loader's request manager: starts load requests for one context.
package com.bumptech.glide;

import android.content.Context;

public class RequestManager {
    private final Context context;

    public RequestManager(Context context) {
        this.context = context;
    }

    /** A request for a drawable, with no model yet. */
    public RequestBuilder asDrawable() {
        return new RequestBuilder(context);
    }

    /** A request for the drawable resource with the given id. */
    public RequestBuilder load(Integer resId) {
        return asDrawable().model(resId);
    }

    /** A request for the image (or video frame) in the file at the given path. */
    public RequestBuilder load(String path) {
        return asDrawable().model(path);
    }
}
