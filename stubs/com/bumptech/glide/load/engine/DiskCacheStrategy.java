// Stand-in for the image loader's disk cache strategy. The stand-in loader keeps no cache, so a
// strategy is only accepted and carries no behaviour.
package com.bumptech.glide.load.engine;

/**
 * Only ALL exists here, unlike Glide's NONE, DATA, RESOURCE and AUTOMATIC.
 */
public final class DiskCacheStrategy {
    /** Cache everything (the strategy the app asks for). */
    public static final DiskCacheStrategy ALL = new DiskCacheStrategy();

    private DiskCacheStrategy() {
    }
}
