// Stand-in for the image loader's request manager: starts load requests for one context.
package c.c.a;

import android.content.Context;

public class h {
    private final Context context;

    public h(Context context) {
        this.context = context;
    }

    /** A request for a drawable, with no model yet. */
    public g i() {
        return new g(context);
    }

    /** A request for the drawable resource with the given id. */
    public g k(Integer resId) {
        return i().model(resId);
    }

    /** A request for the image (or video frame) in the file at the given path. */
    public g load(String path) {
        return i().model(path);
    }
}
