// Stand-in for the androidx DrawerLayout widget: a frame whose children with a left or right
// layout_gravity (start/end included) are drawers, hidden until opened over the content.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

    private boolean closingTouch;

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A drawer starts hidden. */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (edgeOf(child) != 0) {
            // A closed drawer is GONE and an open one VISIBLE here, with no sliding, scrim or
            // drawer listeners as in androidx.
            child.setVisibility(GONE);
        }
    }

    /** The drawer at the edge of the gravity (START and LEFT are the same edge in LTR), or null. */
    public View findDrawerWithGravity(int gravity) {
        int edge = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (edgeOf(child) == edge && edge != 0) {
                return child;
            }
        }
        return null;
    }

    /** Opens the drawer over the content. */
    public void openDrawer(View drawer, boolean animate) {
        checkDrawer(drawer);
        // The animate flag is ignored: the drawer appears at once, whereas androidx slides it in
        // when animate is true.
        drawer.setVisibility(VISIBLE);
        drawer.bringToFront();
    }

    /** Closes the drawer at the edge of the gravity. */
    public void closeDrawer(int gravity) {
        View drawer = findDrawerWithGravity(gravity);
        if (drawer == null) {
            throw new IllegalArgumentException("No drawer view found with gravity " + gravityToString(gravity));
        }
        // Hides at once, without the slide-out animation androidx plays.
        drawer.setVisibility(GONE);
    }

    /** True if the drawer is open. */
    public boolean isDrawerOpen(View drawer) {
        checkDrawer(drawer);
        return drawer.getVisibility() == VISIBLE;
    }

    /** Names a gravity: "LEFT", "RIGHT", or its hex value. */
    public static String gravityToString(int gravity) {
        if ((gravity & Gravity.LEFT) == Gravity.LEFT) {
            return "LEFT";
        }
        if ((gravity & Gravity.RIGHT) == Gravity.RIGHT) {
            return "RIGHT";
        }
        return Integer.toHexString(gravity);
    }

    /** A touch outside an open drawer closes it and is used up. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            boolean closed = false;
            Rect bounds = new Rect();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (edgeOf(child) != 0 && child.getVisibility() == VISIBLE) {
                    child.getHitRect(bounds);
                    if (!bounds.contains((int) event.getX(), (int) event.getY())) {
                        // Closes on the down event itself; androidx closes a drawer only when a
                        // tap on the dimmed content is released.
                        child.setVisibility(GONE);
                        closed = true;
                    }
                }
            }
            closingTouch = closed;
            if (closed) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    /** Uses up the rest of a touch that closed a drawer. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean used = closingTouch;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            closingTouch = false;
        }
        return used || super.onTouchEvent(event);
    }

    /** Gravity.LEFT or Gravity.RIGHT for a drawer, 0 for content. */
    private int edgeOf(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        if (gravity == LayoutParams.UNSPECIFIED_GRAVITY) {
            return 0;
        }
        int edge = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        return edge == Gravity.LEFT || edge == Gravity.RIGHT ? edge : 0;
    }

    private void checkDrawer(View view) {
        if (view.getParent() != this || edgeOf(view) == 0) {
            throw new IllegalArgumentException("View " + view + " is not a sliding drawer");
        }
    }
}
