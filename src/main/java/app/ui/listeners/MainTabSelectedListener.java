package app.ui.listeners;

import static app.status.util.StatusUtils.counter;
import static app.status.util.StatusUtils.isDebugMode;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.rv.status.saver.downloader.MainActivity;

import java.util.ArrayList;

public class MainTabSelectedListener implements TabLayout.d_2 {

    final public MainActivity activity;
    public MainTabSelectedListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void a(TabLayout.g tab) {

    }

    @Override
    public void c(TabLayout.g tab) {
        // tab.d indexes both fragments and the pager, so tab order must match fragment order.
        activity.currentFragment = activity.pagerAdapter.fragments.get(tab.d);
        activity.viewPager.setCurrentItem(tab.d);
        // Same reset as MainPageChangeListener.onPageSelected; change the two together.
        counter = 0;
        isDebugMode = false;
        activity.selectedItems = new ArrayList<>();
        activity.setMultiSelectMode(false);
        activity.updateSaveDeleteIcon();
        // Bolds each TextView child of the tab view; b() sets them back to NORMAL with the same
        // typeface, and other child types are left alone.
        for (int j = 0; j < tab.g.getChildCount(); j++) {
            View tabViewChild = tab.g.getChildAt(j);
            if (tabViewChild instanceof TextView) {
                ((TextView) tabViewChild).setTypeface(activity.typeface, Typeface.BOLD);
            }
        }
    }

    @Override
    public void b(TabLayout.g tab) {
        for (int j = 0; j < tab.g.getChildCount(); j++) {
            View tabViewChild = tab.g.getChildAt(j);
            if (tabViewChild instanceof TextView) {
                ((TextView) tabViewChild).setTypeface(activity.typeface, Typeface.NORMAL);
            }
        }
    }
}
