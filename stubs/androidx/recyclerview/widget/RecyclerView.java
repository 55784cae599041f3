// Stand-in for the androidx RecyclerView widget: a vertically scrolling list that makes and binds
// a holder for every adapter item and lays the item views out in rows of the layout manager's
// column count. Holders are kept and bound again when the data changes.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike androidx, every item keeps its own holder and view for as long as the adapter is set,
 * instead of holders being made only for items on screen and recycled as they scroll.
 */
public class RecyclerView extends ScrollView {

    private final LinearLayout rows;
    private final List<ViewHolder> holders = new ArrayList<>();
    private Adapter<?> adapter;
    private LayoutManager layoutManager;
    private int boundCount;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(Adapter<?> newAdapter) {
        if (adapter != null) {
            adapter.mObservable.views.remove(this);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.mObservable.views.add(this);
        }
        holders.clear();
        rows.removeAllViews();
        bindAll();
    }

    public void setLayoutManager(LayoutManager manager) {
        layoutManager = manager;
        bindAll();
    }

    /** Binds every item again, reusing the holders already made, and lays the rows out. */
    void bindAll() {
        if (adapter == null || layoutManager == null) {
            rows.removeAllViews();
            boundCount = 0;
            return;
        }
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            bind(i);
        }
        boundCount = count;
        layOut(count);
    }

    /** Binds the items in the range again; a change in the item count binds everything. */
    void bindRange(int start, int itemCount) {
        if (adapter == null || layoutManager == null) {
            return;
        }
        if (adapter.getItemCount() != boundCount) {
            bindAll();
            return;
        }
        for (int i = Math.max(0, start); i < Math.min(boundCount, start + itemCount); i++) {
            ViewHolder holder = holders.get(i);
            if (bind(i) != holder) {
                layOut(boundCount);
            }
        }
    }

    /** Binds one item, reusing its holder when the view type matches. */
    @SuppressWarnings("unchecked")
    private ViewHolder bind(int position) {
        Adapter<ViewHolder> items = (Adapter<ViewHolder>) adapter;
        int viewType = items.getItemViewType(position);
        ViewHolder holder = position < holders.size() ? holders.get(position) : null;
        if (holder == null || holder.viewType != viewType) {
            // A holder is replaced only when its view type changes; androidx may also move a
            // holder to another position or take one from its recycled pool.
            holder = items.onCreateViewHolder(this, viewType);
            holder.viewType = viewType;
            if (position < holders.size()) {
                detach(holders.get(position).itemView);
                holders.set(position, holder);
            } else {
                holders.add(holder);
            }
        }
        items.onBindViewHolder(holder, position);
        return holder;
    }

    /**
     * Puts the first count item views into rows of equal-width columns, moving a view only when
     * it is not already in its place.
     */
    private void layOut(int count) {
        int columns = layoutManager.columns();
        int rowCount = (count + columns - 1) / columns;
        for (int r = 0; r < rowCount; r++) {
            LinearLayout row;
            if (r < rows.getChildCount()) {
                row = (LinearLayout) rows.getChildAt(r);
            } else {
                row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                rows.addView(row, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            row.setWeightSum(columns);
            int inRow = Math.min(columns, count - r * columns);
            for (int col = 0; col < inRow; col++) {
                int slot = r * columns + col;
                int position = layoutManager.reverseLayout() ? count - 1 - slot : slot;
                View view = holders.get(position).itemView;
                if (row.getChildAt(col) != view) {
                    detach(view);
                    // Items are put into weighted rows as plain child views; the layout passes,
                    // item decorations and item animations of androidx do not run.
                    row.addView(view, col, cellParams(view));
                }
            }
            while (row.getChildCount() > inRow) {
                row.removeViewAt(inRow);
            }
        }
        if (rows.getChildCount() > rowCount) {
            rows.removeViews(rowCount, rows.getChildCount() - rowCount);
        }
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** One column's share of the row, keeping the item's height and margins. */
    private static LinearLayout.LayoutParams cellParams(View view) {
        ViewGroup.LayoutParams old = view.getLayoutParams();
        LinearLayout.LayoutParams params = old instanceof MarginLayoutParams
                ? new LinearLayout.LayoutParams((MarginLayoutParams) old)
                : new LinearLayout.LayoutParams(0, old == null ? LayoutParams.WRAP_CONTENT : old.height);
        params.width = 0;
        params.weight = 1f;
        return params;
    }

    /** Supplies the items and makes and binds their holders. */
    public abstract static class Adapter<VH extends ViewHolder> {

        /** The observers of this adapter's data; notifyChanged() tells them everything changed. */
        public final AdapterDataObservable mObservable = new AdapterDataObservable();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            mObservable.notifyChanged();
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            mObservable.notifyItemRangeChanged(positionStart, itemCount);
        }
    }

    /** The lists that show one adapter; they bind again when told of a change. */
    public static class AdapterDataObservable {
        final List<RecyclerView> views = new ArrayList<>();

        /** Everything changed. */
        public void notifyChanged() {
            for (RecyclerView view : new ArrayList<>(views)) {
                view.bindAll();
            }
        }

        public void notifyItemRangeChanged(int positionStart, int itemCount) {
            for (RecyclerView view : new ArrayList<>(views)) {
                view.bindRange(positionStart, itemCount);
            }
        }
    }

    /** Holds the view of one item. */
    public abstract static class ViewHolder {
        public final View itemView;
        int viewType;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    /** Decides how the items are arranged: how many columns, and in which order. */
    public abstract static class LayoutManager {
        int columns() {
            return 1;
        }

        boolean reverseLayout() {
            return false;
        }
    }
}
