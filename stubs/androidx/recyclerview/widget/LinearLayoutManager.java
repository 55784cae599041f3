// Stand-in for the androidx LinearLayoutManager: the RecyclerView items one under another, in
// adapter order or reversed.
package androidx.recyclerview.widget;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final boolean reverse;

    /** The stand-in lays items out vertically; HORIZONTAL is accepted but shown the same way. */
    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        this.reverse = reverseLayout;
    }

    @Override
    boolean reverseLayout() {
        return reverse;
    }
}
