// Stand-in for the image loader's request manager: starts load requests for one context.
package com.bumptech.glide;

import android.content.Context;

import java.io.File;

public class RequestManager {
    private final Context context;

    public RequestManager(Context context) {
        this.context = context;
    }

    /** A request for the drawable resource with the given id. */
    public RequestBuilder load(Integer resId) {
        return new RequestBuilder(context, resId);
    }

    /** A request for the image (or video frame) in the file. */
    public RequestBuilder load(File file) {
        return new RequestBuilder(context, file);
    }

    /** A request for the image (or video frame) in the file at the given path. */
    public RequestBuilder load(String path) {
        // Any string is a file path here; Glide also loads URLs and URIs.
        return new RequestBuilder(context, path);
    }
}
