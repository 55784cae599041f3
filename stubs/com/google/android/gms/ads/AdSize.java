// Plain stand-in for the ads SDK's banner size: a width and a height in dp.
package com.google.android.gms.ads;

public class AdSize {
    /** The standard 320x50 banner. */
    public static final AdSize BANNER = new AdSize(320, 50);
    /** The invalid size, 0x0. */
    public static final AdSize INVALID = new AdSize(0, 0);

    private final int widthDp;
    private final int heightDp;
    /** Set on sizes made for an anchored adaptive banner. */
    public boolean anchoredAdaptive;

    public AdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public int getWidth() {
        return widthDp;
    }

    public int getHeight() {
        return heightDp;
    }
}
