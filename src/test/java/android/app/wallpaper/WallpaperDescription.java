// Placeholder for the Android 16 class that Robolectric 4.18.1's ShadowWallpaperManager names in its
// method signatures: the SDK 35 android-all jar lacks it, so without it WallpaperManager cannot load.
package android.app.wallpaper;

import android.graphics.Rect;
import android.util.SparseArray;

public final class WallpaperDescription {
    /**
     * Always returns a new, empty SparseArray, so no crop hints are ever reported.
     */
    public SparseArray<Rect> getCropHints() {
        return new SparseArray<>();
    }
}
