// Stand-in for the image loader's target: the place a loaded image is shown.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

public interface Target {
    /** Shows the loaded image. */
    void setResource(Drawable resource);
}
