/*
 * Works as a pager that keeps only one page attached. setAdapter and the adapter's data observer
 * both lead to showCurrentPage, which clamps currentItem, puts the wanted fragment's view in and
 * hides the previous fragment through the adapter that supplied it. Touches pass through
 * trackTouch from both onInterceptTouchEvent and onTouchEvent, which turns a sideways swipe into
 * setCurrentItem one page over. The listener hears scroll state 1 and 0 around each drag, and
 * onPageSelected only when the item really changes. shownFragment, shownView and shownAdapter must
 * stay in step, since the next swap removes and hides through them.
 */
package com.rv.status.saver.downloader.custome_view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Shows one page at a time: the view of the adapter's fragment for the current item, attached to
 * the activity through the adapter's fragment manager. A horizontal swipe moves one page; a
 * change in the adapter's data shows the current page again, telling the listener when the
 * current item had to move.
 */
public class CustomViewPager extends FrameLayout {

    /**
     * Told about page changes. onPageScrollStateChanged gets 1 when a swipe starts and 0 when it
     * ends.
     */
    public interface PageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private FragmentPagerAdapter adapter;
    private int currentItem;
    private PageChangeListener pageChangeListener;

    // The page on screen, its fragment and the adapter that gave it.
    private Fragment shownFragment;
    private View shownView;
    private FragmentPagerAdapter shownAdapter;

    /**
     * Compares currentItem before and after showCurrentPage because a shrinking data set may clamp
     * it: with 5 pages and item 4, a drop to 3 pages moves it to 2 and the listener hears
     * onPageSelected(2); an unchanged item gives no call.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            int before = currentItem;
            showCurrentPage();
            if (currentItem != before && pageChangeListener != null) {
                pageChangeListener.onPageSelected(currentItem);
            }
        }
    };

    // Swipe tracking.
    private final int touchSlop;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;
    private float downX, downY;
    private boolean dragging;

    public CustomViewPager(Context context) {
        this(context, null);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    /**
     * Shows the page at the current item (kept within the new adapter's pages) and follows the
     * adapter's data changes.
     */
    public void setAdapter(FragmentPagerAdapter newAdapter) {
        // The old adapter is unhooked only while its slot still holds this pager's observer, so an
        // observer put there by other code is left alone.
        if (adapter != null && adapter.mViewPagerObserver == dataObserver) {
            adapter.mViewPagerObserver = null;
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.mViewPagerObserver = dataObserver;
        }
        // Runs even when newAdapter is null, which removes the shown page and sets currentItem to
        // 0.
        showCurrentPage();
    }

    public FragmentPagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Switches to the page at item; the listener hears onPageSelected when the page changes. */
    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        // Clamps into the adapter's range, e.g. 7 with 4 pages becomes 3; a swipe past either end
        // therefore clamps to the current item and returns here without a listener call.
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == currentItem) {
            return;
        }
        currentItem = item;
        showCurrentPage();
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(item);
        }
    }

    /** Only the current page is attached, whatever the limit. */
    public void setOffscreenPageLimit(int limit) {
    }

    public void setOnPageChangeListener(PageChangeListener listener) {
        pageChangeListener = listener;
    }

    /**
     * Puts the current item's fragment view on screen in place of the previous page, keeping the
     * current item within the adapter's pages.
     */
    private void showCurrentPage() {
        int count = adapter == null ? 0 : adapter.getCount();
        // With no pages count - 1 is -1, so currentItem falls to 0; with 3 pages an item of 5
        // becomes 2.
        currentItem = Math.max(0, Math.min(currentItem, count - 1));
        Fragment fragment = count > 0 ? adapter.getItem(currentItem) : null;
        // Returning when the same fragment is still wanted avoids removing and re-adding its view
        // on every data change; a null fragment never takes this exit, so an emptied adapter still
        // clears the old page.
        if (fragment == shownFragment && shownFragment != null) {
            return;
        }
        if (shownFragment != null) {
            if (shownView != null) {
                removeView(shownView);
            }
            // Hides through shownAdapter, not adapter, because setAdapter may already have
            // replaced the adapter whose manager holds this fragment.
            shownAdapter.fragmentManager().hide(shownFragment);
        }
        shownFragment = fragment;
        shownAdapter = adapter;
        shownView = null;
        if (fragment != null) {
            View view = adapter.fragmentManager().show(fragment, this);
            if (view != null) {
                // A view can have only one parent, so addView would throw if the fragment's view
                // were still attached elsewhere.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                // Clears any offset left from an earlier drag of this view.
                view.setTranslationX(0);
                addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            shownView = view;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        trackTouch(event);
        // Children keep the touch stream until a drag starts; from then on returning true routes
        // the rest of the gesture to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        trackTouch(event);
        // Returning true while there is an adapter keeps later MOVE and UP events coming here
        // after a DOWN that no child took.
        return adapter != null;
    }

    /**
     * Starts a drag once the finger has moved past the touch slop more sideways than up or down;
     * on release, a fling or a drag over a third of the width moves one page.
     */
    private void trackTouch(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        // Each gesture starts from fresh velocity samples.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            velocityTracker.clear();
        }
        velocityTracker.addMovement(event);
        // dx is measured from the last DOWN; on a DOWN itself it is computed against the old downX
        // but not used.
        float dx = event.getX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                // A drag needs sideways travel past the slop that also beats the vertical travel:
                // with a slop of 8, dx 12 and dy 5 starts one, while dx 12 and dy 20 does not and
                // leaves the gesture to a vertical scroller.
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    if (getParent() != null) {
                        // Keeps parent views from taking the gesture once this pager owns it.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    if (pageChangeListener != null) {
                        pageChangeListener.onPageScrollStateChanged(1);
                    }
                }
                if (dragging && shownView != null) {
                    shownView.setTranslationX(dx);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Units of 1000 give velocity in pixels per second, the unit of
                    // minFlingVelocity.
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = velocityTracker.getXVelocity();
                    // A fling counts only when it moves the way the finger did, so a quick flick
                    // back toward the start does not turn the page.
                    boolean fling = Math.abs(velocity) > minFlingVelocity && Math.signum(velocity) == Math.signum(dx);
                    // On a 900-pixel-wide pager the drag must pass 300 pixels; the slop acts as a
                    // floor for very narrow widths.
                    boolean far = Math.abs(dx) > Math.max(getWidth() / 3f, touchSlop);
                    if (shownView != null) {
                        shownView.setTranslationX(0);
                    }
                    dragging = false;
                    // A cancel snaps the page back without turning it; a negative dx, a leftward
                    // move, goes to the next item.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && (fling || far)) {
                        setCurrentItem(dx < 0 ? currentItem + 1 : currentItem - 1);
                    }
                    if (pageChangeListener != null) {
                        pageChangeListener.onPageScrollStateChanged(0);
                    }
                }
                // The tracker is released after every UP or CANCEL, dragged or not, and obtained
                // again on the next event.
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            default:
                break;
        }
    }
}
