// Stand-in for androidx ItemTouchHelper (shrunk name): press, hold and drag an item over another to reach the callback's onMove; release ends the drag with clearView (a).
package a.v.b;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

public class o implements RecyclerView.OnItemTouchListener {
    private final g_2 callback;
    private RecyclerView recyclerView;
    private RecyclerView.d0 pressed;
    private RecyclerView.d0 selected;
    private RecyclerView.d0 lastTarget;
    private float downX, downY;
    private long downTime;

    public o(g_2 callback) {
        this.callback = callback;
    }

    // attachToRecyclerView; null detaches
    public void i(RecyclerView recyclerView) {
        if (this.recyclerView == recyclerView) {
            return;
        }
        if (this.recyclerView != null) {
            this.recyclerView.removeOnItemTouchListener(this);
        }
        this.recyclerView = recyclerView;
        pressed = null;
        selected = null;
        if (recyclerView != null) {
            recyclerView.addOnItemTouchListener(this);
        }
    }

    private static RecyclerView.d0 holderUnder(RecyclerView recyclerView, MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        RecyclerView.ViewHolder holder = child == null ? null : recyclerView.getChildViewHolder(child);
        return holder instanceof RecyclerView.d0 ? (RecyclerView.d0) holder : null;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressed = callback.dragDirs == 0 ? null : holderUnder(recyclerView, e);
                downX = e.getX();
                downY = e.getY();
                downTime = e.getEventTime();
                return false;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
                if (pressed != null && Math.hypot(e.getX() - downX, e.getY() - downY) > slop) {
                    // Dragging starts only when the finger moves past touch slop after the
                    // long-press timeout; androidx starts it on the long press itself and then
                    // follows the finger.
                    if (e.getEventTime() - downTime >= ViewConfiguration.getLongPressTimeout()) {
                        selected = pressed;
                        pressed = null;
                        onTouchEvent(recyclerView, e);
                        return true;
                    }
                    pressed = null;
                }
                return false;
            default:
                pressed = null;
                return false;
        }
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        if (selected == null) {
            return;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                RecyclerView.d0 target = holderUnder(recyclerView, e);
                if (target != null && target != selected && target != lastTarget) {
                    // The dragged view is not translated or auto-scrolled here; androidx draws it
                    // under the finger and picks targets by overlap.
                    callback.onMove(recyclerView, selected, target);
                }
                lastTarget = target;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                RecyclerView.d0 dropped = selected;
                selected = null;
                lastTarget = null;
                callback.a(recyclerView, dropped);
                break;
        }
    }

    // ItemTouchHelper.SimpleCallback
    public abstract static class g_2 {
        final int dragDirs;

        public g_2(int dragDirs, int swipeDirs) {
            // swipeDirs is ignored, so no item can be swiped away as androidx allows.
            this.dragDirs = dragDirs;
        }

        // Called while a dragged item is over another one; true when the callback moved it.
        public boolean onMove(RecyclerView recyclerView, RecyclerView.d0 viewHolder, RecyclerView.d0 target) {
            return false;
        }

        // clearView: the drag of viewHolder has ended.
        public void a(RecyclerView recyclerView, RecyclerView.d0 viewHolder) {
        }
    }
}
