// Stand-in for the androidx GridLayoutManager: the RecyclerView items in rows of spanCount
// equal-width columns.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    private final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(VERTICAL, false);
        if (spanCount < 1) {
            throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        }
        this.spanCount = spanCount;
    }

    @Override
    int columns() {
        // Every item takes one column here; per-item span sizes from a SpanSizeLookup, as in
        // androidx, are not supported.
        return spanCount;
    }
}
