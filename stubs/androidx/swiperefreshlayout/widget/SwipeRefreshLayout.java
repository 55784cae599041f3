// Stand-in for the androidx SwipeRefreshLayout widget: a frame around scrolling content where a
// downward pull, made while the content is at its top, starts a refresh.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {

    /** Told when a pull starts a refresh. */
    public interface OnRefreshListener {
        void onRefresh();
    }

    /** The finger must travel this many dp, at half speed, to start a refresh. */
    private static final float PULL_DISTANCE_DP = 64f;
    private static final float DRAG_RATE = 0.5f;

    private final int touchSlop;
    private final float pullDistance;
    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean pulling;
    private float downX, downY;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = PULL_DISTANCE_DP * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** Shows or clears the refreshing state; it does not call the listener. */
    public void setRefreshing(boolean refreshing) {
        // No progress circle is shown or hidden here; androidx shows its spinner or animates it
        // away.
        this.refreshing = refreshing;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        trackTouch(event);
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        trackTouch(event);
        return isEnabled();
    }

    /**
     * A pull starts once the finger moves down past the touch slop, more down than sideways,
     * while nothing under it can scroll up; on release past the pull distance the layout starts
     * refreshing and calls the listener once.
     */
    private void trackTouch(MotionEvent event) {
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!pulling && isEnabled() && !refreshing && dy > touchSlop
                        && dy > Math.abs(event.getX() - downX) && !canScrollUp(this)) {
                    pulling = true;
                }
                if (pulling) {
                    moveContent(Math.max(0f, Math.min(dy * DRAG_RATE, pullDistance)));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    moveContent(0f);
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && dy * DRAG_RATE > pullDistance) {
                        refreshing = true;
                        if (listener != null) {
                            // The listener is called at once on release, whereas androidx calls it
                            // when the progress circle has finished moving into place.
                            listener.onRefresh();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    private void moveContent(float offset) {
        for (int i = 0; i < getChildCount(); i++) {
            // The content itself is shifted down; androidx leaves the content in place and moves
            // its progress circle instead.
            getChildAt(i).setTranslationY(offset);
        }
    }

    /** True if a shown view inside can still scroll towards its top. */
    private static boolean canScrollUp(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != VISIBLE) {
                continue;
            }
            // Any shown descendant that can scroll up blocks the pull here, not just the single
            // target child androidx checks.
            if (child.canScrollVertically(-1)
                    || (child instanceof ViewGroup && canScrollUp((ViewGroup) child))) {
                return true;
            }
        }
        return false;
    }
}
