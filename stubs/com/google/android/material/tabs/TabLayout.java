// Stand-in for the Material TabLayout widget: a row of tabs, one per child view group declared in
// it; a tap or Tab.select() selects a tab and tells the listeners.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * This is a LinearLayout here, while Material's TabLayout is a HorizontalScrollView, so a long row
 * of tabs does not scroll.
 */
public class TabLayout extends LinearLayout {

    /** Told about tab selection. */
    public interface OnTabSelectedListener {
        void onTabReselected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabSelected(Tab tab);
    }

    /** One tab: its position and its view. */
    public static class Tab {
        public int position;
        public ViewGroup view;
        private TabLayout parent;

        /** Selects this tab. */
        public void select() {
            if (parent == null) {
                throw new IllegalArgumentException("Tab not attached to a TabLayout");
            }
            parent.select(this);
        }
    }

    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private Tab selected;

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
            // Any child ViewGroup becomes a tab here, while Material builds its tabs from TabItem
            // children or addTab.
            if (child instanceof ViewGroup) {
                final Tab tab = new Tab();
                tab.position = tabs.size();
                tab.view = (ViewGroup) child;
                tab.parent = this;
                child.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tab.select();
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
    public Tab getTabAt(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    private void select(Tab tab) {
        List<OnTabSelectedListener> told = new ArrayList<>(listeners);
        if (tab == selected) {
            for (OnTabSelectedListener listener : told) {
                listener.onTabReselected(tab);
            }
            return;
        }
        Tab old = selected;
        selected = tab;
        if (old != null) {
            mark(old, false);
            for (OnTabSelectedListener listener : told) {
                listener.onTabUnselected(old);
            }
        }
        mark(tab, true);
        for (OnTabSelectedListener listener : told) {
            listener.onTabSelected(tab);
        }
    }

    /** A selected tab is shown selected and fully opaque, the others dimmed. */
    private static void mark(Tab tab, boolean isSelected) {
        tab.view.setSelected(isSelected);
        // Unselected tabs are dimmed to 0.6 alpha here, whereas Material marks selection with an
        // indicator and text colours.
        tab.view.setAlpha(isSelected ? 1f : 0.6f);
    }
}
