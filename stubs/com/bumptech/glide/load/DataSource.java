// Stand-in for the image loader's data source (where a loaded resource came from); this loader
// only ever reads local resources and files.
package com.bumptech.glide.load;

public enum DataSource {
    /**
     * Only LOCAL exists here, unlike Glide's remote and cache sources.
     */
    LOCAL
}
