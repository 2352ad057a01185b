// Stand-in for androidx PagerSnapHelper (shrunk name): when a touch scroll of the RecyclerView ends, centres the nearest item.
package a.v.b;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class x extends RecyclerView.OnScrollListener {
    // attachToRecyclerView
    public void a(RecyclerView recyclerView) {
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(this);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState != 0) {
            return;
        }
        boolean horizontal = recyclerView.canScrollHorizontally(1) || recyclerView.canScrollHorizontally(-1);
        int center = horizontal ? recyclerView.getScrollX() + recyclerView.getWidth() / 2 : recyclerView.getScrollY() + recyclerView.getHeight() / 2;
        Integer best = null;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            int delta = (horizontal ? (child.getLeft() + child.getRight()) : (child.getTop() + child.getBottom())) / 2 - center;
            if (best == null || Math.abs(delta) < Math.abs(best)) {
                best = delta;
            }
        }
        if (best != null && best != 0) {
            // Jumps at once with scrollBy, while PagerSnapHelper smooth-scrolls to the snap
            // position and also snaps flings.
            recyclerView.scrollBy(horizontal ? best : 0, horizontal ? 0 : best);
        }
    }
}
