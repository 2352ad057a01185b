// Stand-in for androidx DrawerLayout: a FrameLayout whose children with a left/right layout_gravity are drawers, hidden until opened.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DrawerLayout extends FrameLayout {
    private final List<View> openDrawers = new ArrayList<>();

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (edgeOf(child) != 0) {
            child.setVisibility(INVISIBLE);
        }
    }

    private int edgeOf(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        if (gravity == LayoutParams.UNSPECIFIED_GRAVITY) {
            return 0;
        }
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & (Gravity.LEFT | Gravity.RIGHT);
    }

    /** isDrawerOpen(gravity). */
    public boolean l(int gravity) {
        View drawer = d(gravity);
        return drawer != null && openDrawers.contains(drawer);
    }

    /** closeDrawers(peekingOnly): nothing peeks here, so only a full close does anything. */
    public void c(boolean peekingOnly) {
        if (peekingOnly) {
            return;
        }
        // Drawers vanish at once here, with no slide or drawer-closed callback, where the library
        // animates the close.
        for (View drawer : openDrawers) {
            drawer.setVisibility(INVISIBLE);
        }
        openDrawers.clear();
    }

    /** findDrawerWithGravity. */
    public View d(int gravity) {
        int edge = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & (Gravity.LEFT | Gravity.RIGHT);
        for (int n = 0; n < getChildCount(); n++) {
            View child = getChildAt(n);
            if (edge != 0 && edgeOf(child) == edge) {
                return child;
            }
        }
        return null;
    }

    /** gravityToString. */
    public static String i(int gravity) {
        if ((gravity & Gravity.LEFT) == Gravity.LEFT) {
            return "LEFT";
        }
        if ((gravity & Gravity.RIGHT) == Gravity.RIGHT) {
            return "RIGHT";
        }
        return Integer.toHexString(gravity);
    }

    /** openDrawer(view, animate); opens at once. */
    public void p(View drawer, boolean animate) {
        if (edgeOf(drawer) == 0) {
            throw new IllegalArgumentException("View " + drawer + " is not a sliding drawer");
        }
        // Opening only makes the drawer visible in place, with no slide or content dimming, where
        // the library slides it in over a scrim.
        drawer.setVisibility(VISIBLE);
        if (!openDrawers.contains(drawer)) {
            openDrawers.add(drawer);
        }
    }
}
