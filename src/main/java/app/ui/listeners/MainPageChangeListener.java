/*
 * Updates the main screen when the pager lands on a page. It points currentFragment at that page's
 * fragment, resets the shared StatusUtils counter and isDebugMode, drops the selection and selects
 * the matching tab. It then leaves multi-select mode and refreshes the save/delete icon.
 */
package app.ui.listeners;

import static app.status.util.StatusUtils.counter;
import static app.status.util.StatusUtils.isDebugMode;

import com.rv.status.saver.downloader.MainActivity;
import com.rv.status.saver.downloader.custome_view.CustomViewPager;

import java.util.ArrayList;

public class MainPageChangeListener implements CustomViewPager.PageChangeListener {

    public final MainActivity activity;
    public MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageSelected(int position) {
        // position indexes fragments, so the adapter's list must stay in the same order as the
        // pager's pages.
        activity.currentFragment = activity.pagerAdapter.fragments.get(position);
        counter = 0;
        isDebugMode = false;
        // A fresh list replaces the old one, so code still holding the previous list keeps its
        // items unchanged.
        activity.selectedItems = new ArrayList<>();
        // Selecting the tab keeps the tab strip in step with a swipe; a tab listener such as
        // MainTabSelectedListener, if attached, then runs its own resets.
        activity.tabLayout.getTabAt(position).select();
        activity.setMultiSelectMode(false);
        // Called after multi-select is switched off, so the icon reflects the cleared state.
        activity.updateSaveDeleteIcon();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
}
