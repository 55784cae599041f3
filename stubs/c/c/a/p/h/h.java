// Stand-in for the image loader's target: the place a loaded image is shown.
package c.c.a.p.h;

import android.graphics.drawable.Drawable;

public interface h {
    /** Shows the loaded image. */
    void setResource(Drawable resource);
}
