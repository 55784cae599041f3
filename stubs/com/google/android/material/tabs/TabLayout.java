// Stand-in for the Material TabLayout widget: a row of tabs, one per child view group declared in
// it; a tap or g.a() selects a tab and tells the listeners.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends LinearLayout {

    /** Told about tab selection: a reselected, b unselected, c selected. */
    public interface d_2 {
        void a(g tab);

        void b(g tab);

        void c(g tab);
    }

    /** One tab: its position and its view. */
    public static class g {
        public int d;
        public ViewGroup g;
        private TabLayout parent;

        /** Selects this tab. */
        public void a() {
            if (parent == null) {
                throw new IllegalArgumentException("Tab not attached to a TabLayout");
            }
            parent.select(this);
        }
    }

    private final List<g> tabs = new ArrayList<>();
    private final List<d_2> listeners = new ArrayList<>();
    private g selected;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Each child view group becomes a tab; the first one starts selected. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ViewGroup) {
                final g tab = new g();
                tab.d = tabs.size();
                tab.g = (ViewGroup) child;
                tab.parent = this;
                child.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tab.a();
                    }
                });
                tabs.add(tab);
                mark(tab, false);
            }
        }
        if (!tabs.isEmpty()) {
            selected = tabs.get(0);
            mark(selected, true);
        }
    }

    /** The tab at the index, or null. */
    public g g(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    public void addOnTabSelectedListener(d_2 listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    private void select(g tab) {
        List<d_2> told = new ArrayList<>(listeners);
        if (tab == selected) {
            for (d_2 listener : told) {
                listener.a(tab);
            }
            return;
        }
        g old = selected;
        selected = tab;
        if (old != null) {
            mark(old, false);
            for (d_2 listener : told) {
                listener.b(old);
            }
        }
        mark(tab, true);
        for (d_2 listener : told) {
            listener.c(tab);
        }
    }

    /** A selected tab is shown selected and fully opaque, the others dimmed. */
    private static void mark(g tab, boolean isSelected) {
        tab.g.setSelected(isSelected);
        tab.g.setAlpha(isSelected ? 1f : 0.6f);
    }
}
