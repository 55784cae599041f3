/*
 * Handles tab changes on the main screen. Selecting a tab moves the pager and currentFragment to
 * that position and resets the shared counter, isDebugMode, the selection and multi-select mode
 * before refreshing the save/delete icon. It also bolds the tab's text labels, and unselecting
 * turns them back to normal weight. It carries out the same resets as MainPageChangeListener, so a
 * tap and a swipe leave the screen in the same state.
 */
package app.ui.listeners;

import static app.status.util.StatusUtils.counter;
import static app.status.util.StatusUtils.isDebugMode;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.rv.status.saver.downloader.MainActivity;

import java.util.ArrayList;

public class MainTabSelectedListener implements TabLayout.OnTabSelectedListener {

    final public MainActivity activity;
    public MainTabSelectedListener(MainActivity activity) {
        this.activity = activity;
    }
    /**
     * Reselecting the current tab does nothing, so its selection and multi-select mode survive a
     * second tap.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // tab.position indexes both fragments and the pager, so tab order must match fragments.
        activity.currentFragment = activity.pagerAdapter.fragments.get(tab.position);
        // If the pager has a page listener such as MainPageChangeListener attached, moving it can
        // repeat these resets; they set the same values, so doing them twice changes nothing.
        activity.viewPager.setCurrentItem(tab.position);
        counter = 0;
        isDebugMode = false;
        // A new list rather than clearing the old one, so earlier holders of the selection are
        // unaffected.
        activity.selectedItems = new ArrayList<>();
        activity.setMultiSelectMode(false);
        activity.updateSaveDeleteIcon();
        // Bolds each TextView child of the tab view; onTabUnselected restores NORMAL with the same
        // typeface, and other child types are left alone.
        for (int j = 0; j < tab.view.getChildCount(); j++) {
            View tabViewChild = tab.view.getChildAt(j);
            if (tabViewChild instanceof TextView) {
                ((TextView) tabViewChild).setTypeface(activity.typeface, Typeface.BOLD);
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Only TextView children are restyled, so icons or other views inside the tab keep their
        // look.
        for (int j = 0; j < tab.view.getChildCount(); j++) {
            View tabViewChild = tab.view.getChildAt(j);
            if (tabViewChild instanceof TextView) {
                ((TextView) tabViewChild).setTypeface(activity.typeface, Typeface.NORMAL);
            }
        }
    }
}
