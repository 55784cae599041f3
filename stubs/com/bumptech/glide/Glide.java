// Stand-in for the image loader under its plain name; gives the same request manager as
// c.c.a.b_2.d(Context).
package com.bumptech.glide;

import android.content.Context;

public final class Glide {
    private Glide() {
    }

    public static c.c.a.h with(Context context) {
        return c.c.a.b_2.d(context);
    }
}
