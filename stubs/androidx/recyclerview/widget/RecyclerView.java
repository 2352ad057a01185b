// Stand-in for androidx RecyclerView: a ViewGroup that makes one holder per adapter item (no recycling), lays them out as a list or grid, scrolls and re-binds on adapter notifications.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private Adapter adapter;
    private LayoutManager layout;
    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private final List<OnItemTouchListener> touchListeners = new ArrayList<>();
    private OnItemTouchListener activeTouchListener;
    private boolean computingLayout;
    private int contentExtent;
    private final int touchSlop;
    private float lastX, lastY;
    private boolean dragging;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.mObservable.observers.remove(this);
        }
        removeAllViews();
        holders.clear();
        scrollTo(0, 0);
        this.adapter = adapter;
        if (adapter != null) {
            adapter.mObservable.observers.add(this);
            refresh(0, Integer.MAX_VALUE);
        }
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        this.layout = layout;
        requestLayout();
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        setWillNotDraw(false);
        requestLayout();
        invalidate();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        touchListeners.add(listener);
    }

    public void removeOnItemTouchListener(OnItemTouchListener listener) {
        touchListeners.remove(listener);
        if (activeTouchListener == listener) {
            activeTouchListener = null;
        }
    }

    public boolean isComputingLayout() {
        return computingLayout;
    }

    public String exceptionLabel() {
        return " " + super.toString() + ", adapter:" + adapter + ", layout:" + layout + ", context:" + getContext();
    }

    public ViewHolder getChildViewHolder(View child) {
        for (ViewHolder holder : holders) {
            if (holder.itemView == child) {
                return holder;
            }
        }
        // A view that belongs to another parent gives null here, where the library throws
        // IllegalArgumentException.
        return null;
    }

    public View findChildViewUnder(float x, float y) {
        // This view scrolls instead of moving its children, so the scroll offset is added; the
        // library moves the children and keeps its own scroll at 0.
        float cx = x + getScrollX(), cy = y + getScrollY();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (cx >= child.getLeft() && cx < child.getRight() && cy >= child.getTop() && cy < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    // Re-binds holders in [start, end), creates holders for new items, drops holders past the item count.
    void refresh(int start, int end) {
        // Only this method sets computingLayout, so a notify from onBindViewHolder throws here but
        // one from onMeasure or onLayout does not, unlike the library.
        if (computingLayout) {
            throw new IllegalStateException("Cannot call this method while RecyclerView is computing a layout" + exceptionLabel());
        }
        computingLayout = true;
        try {
            int count = adapter.getItemCount();
            while (holders.size() > count) {
                removeView(holders.remove(holders.size() - 1).itemView);
            }
            // Binding happens at once inside the notify call, where the library only marks the
            // items and binds them on the next layout pass.
            for (int pos = 0; pos < count; pos++) {
                int type = adapter.getItemViewType(pos);
                boolean exists = pos < holders.size();
                if (exists && (pos < start || pos >= end)) {
                    continue;
                }
                ViewHolder holder = exists ? holders.get(pos) : null;
                if (holder == null || holder.itemViewType != type) {
                    ViewHolder created = adapter.onCreateViewHolder(this, type);
                    created.itemViewType = type;
                    if (holder != null) {
                        removeView(holder.itemView);
                        holders.set(pos, created);
                    } else {
                        holders.add(created);
                    }
                    addView(created.itemView, pos);
                    holder = created;
                }
                holder.position = pos;
                adapter.onBindViewHolder(holder, pos);
            }
        } finally {
            computingLayout = false;
        }
        requestLayout();
        invalidate();
    }

    void removeRange(int start, int itemCount) {
        for (int i = Math.min(start + itemCount, holders.size()) - 1; i >= start; i--) {
            // A removed holder keeps its last position, so e() on it still gives that number,
            // where the library's adapter position becomes -1.
            removeView(holders.remove(i).itemView);
        }
        for (int i = start; i < holders.size(); i++) {
            holders.get(i).position = i;
        }
        if (holders.size() != adapter.getItemCount()) {
            refresh(holders.size(), Integer.MAX_VALUE);
        } else {
            requestLayout();
        }
    }

    private boolean vertical() {
        // With no layout manager the items still show as one vertical column, where the library
        // skips layout and shows nothing.
        return layout == null || layout.orientation == VERTICAL;
    }

    private int spans() {
        return layout == null ? 1 : layout.spanCount;
    }

    private Rect offsets(View child) {
        Rect total = new Rect(), one = new Rect();
        for (ItemDecoration decoration : decorations) {
            one.setEmpty();
            decoration.getItemOffsets(one, child, this);
            total.left += one.left;
            total.top += one.top;
            total.right += one.right;
            total.bottom += one.bottom;
        }
        return total;
    }

    private static int childSpec(int parentSize, int parentMode, int used, int dimension, boolean scrolls) {
        int size = Math.max(0, parentSize - used);
        if (dimension >= 0) {
            return MeasureSpec.makeMeasureSpec(dimension, MeasureSpec.EXACTLY);
        }
        if (scrolls || parentMode == MeasureSpec.UNSPECIFIED) {
            return dimension == LayoutParams.MATCH_PARENT && parentMode != MeasureSpec.UNSPECIFIED
                    ? MeasureSpec.makeMeasureSpec(size, parentMode) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        return MeasureSpec.makeMeasureSpec(size, dimension == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        boolean vertical = vertical();
        int spans = spans();
        int crossSpec = vertical ? widthSpec : heightSpec, mainSpec = vertical ? heightSpec : widthSpec;
        int crossPadding = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int mainPadding = vertical ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        // The cell size is floored, so 1000 px over 3 spans gives 333-px cells and leaves 1 px
        // unused at the far edge; the library spreads the remainder over the spans.
        int cell = Math.max(0, MeasureSpec.getSize(crossSpec) - crossPadding) / spans;
        int mainSize = Math.max(0, MeasureSpec.getSize(mainSpec) - mainPadding);
        int main = 0, row = 0, cross = 0;
        for (int i = 0; i < holders.size(); i++) {
            View child = holders.get(i).itemView;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            Rect off = offsets(child);
            int usedW = off.left + off.right + lp.leftMargin + lp.rightMargin;
            int usedH = off.top + off.bottom + lp.topMargin + lp.bottomMargin;
            if (vertical) {
                child.measure(childSpec(cell, MeasureSpec.getMode(crossSpec), usedW, lp.width, false),
                        childSpec(mainSize, MeasureSpec.getMode(mainSpec), usedH, lp.height, true));
            } else {
                child.measure(childSpec(mainSize, MeasureSpec.getMode(mainSpec), usedW, lp.width, true),
                        childSpec(cell, MeasureSpec.getMode(crossSpec), usedH, lp.height, false));
            }
            int w = child.getMeasuredWidth() + usedW, h = child.getMeasuredHeight() + usedH;
            if (i % spans == 0) {
                main += row;
                row = 0;
            }
            row = Math.max(row, vertical ? h : w);
            cross = Math.max(cross, (vertical ? w : h) * spans);
        }
        main += row + mainPadding;
        cross += crossPadding;
        int width = resolveSize(vertical ? cross : main, widthSpec);
        int height = resolveSize(vertical ? main : cross, heightSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean vertical = vertical();
        int spans = spans();
        boolean reverse = layout != null && layout.reverseLayout;
        int crossStart = vertical ? getPaddingLeft() : getPaddingTop();
        int cell = (vertical ? r - l - getPaddingLeft() - getPaddingRight() : b - t - getPaddingTop() - getPaddingBottom()) / spans;
        int pos = vertical ? getPaddingTop() : getPaddingLeft();
        int row = 0, n = holders.size();
        for (int k = 0; k < n; k++) {
            // Reversed items start at the top padding, with the last item first; the library
            // stacks a reversed list from the bottom edge.
            View child = holders.get(reverse ? n - 1 - k : k).itemView;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            Rect off = offsets(child);
            if (k % spans == 0) {
                pos += row;
                row = 0;
            }
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            int cellStart = crossStart + (k % spans) * cell;
            int left, top;
            if (vertical) {
                left = cellStart + off.left + lp.leftMargin;
                top = pos + off.top + lp.topMargin;
                row = Math.max(row, off.top + lp.topMargin + h + lp.bottomMargin + off.bottom);
            } else {
                left = pos + off.left + lp.leftMargin;
                top = cellStart + off.top + lp.topMargin;
                row = Math.max(row, off.left + lp.leftMargin + w + lp.rightMargin + off.right);
            }
            child.layout(left, top, left + w, top + h);
        }
        contentExtent = pos + row + (vertical ? getPaddingBottom() : getPaddingRight());
        scrollTo(getScrollX(), getScrollY());
    }

    @Override
    public void scrollTo(int x, int y) {
        // Clamps to 0..contentExtent minus the viewport, e.g. extent 1500 and height 1000 cap y at
        // 500; the library's scrollTo only logs that it is unsupported.
        int max = Math.max(0, contentExtent - (vertical() ? getHeight() : getWidth()));
        if (vertical()) {
            super.scrollTo(0, Math.max(0, Math.min(y, max)));
        } else {
            super.scrollTo(Math.max(0, Math.min(x, max)), 0);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(this, l - oldl, t - oldt);
        }
    }

    @Override
    protected int computeVerticalScrollRange() {
        return vertical() ? contentExtent : super.computeVerticalScrollRange();
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return vertical() ? super.computeHorizontalScrollRange() : contentExtent;
    }

    private void setDragging(boolean value) {
        if (dragging != value) {
            dragging = value;
            for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
                // Only idle (0) and dragging (1) are ever reported: there is no fling, so lifting
                // the finger stops at once, unlike the library, which flings and reports settling
                // (2).
                listener.onScrollStateChanged(this, value ? 1 : 0);
            }
        }
    }

    // The listener that took the gesture gets the rest of it; otherwise each listener may take it.
    private boolean dispatchToItemTouchListeners(MotionEvent e) {
        if (activeTouchListener != null) {
            activeTouchListener.onTouchEvent(this, e);
            int action = e.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                activeTouchListener = null;
            }
            return true;
        }
        for (OnItemTouchListener listener : new ArrayList<>(touchListeners)) {
            if (listener.onInterceptTouchEvent(this, e)) {
                activeTouchListener = listener;
                setDragging(false);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (dispatchToItemTouchListeners(e)) {
            return true;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = e.getX();
                lastY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float delta = vertical() ? e.getY() - lastY : e.getX() - lastX;
                if (Math.abs(delta) > touchSlop) {
                    setDragging(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setDragging(false);
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (dispatchToItemTouchListeners(e)) {
            return true;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = e.getX();
                lastY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Any move counts as a drag, with none of the library's touch-slop wait; the int
                // cast drops fractions, so a 2.7-px move scrolls 2 px.
                setDragging(true);
                scrollBy(vertical() ? 0 : (int) (lastX - e.getX()), vertical() ? (int) (lastY - e.getY()) : 0);
                lastX = e.getX();
                lastY = e.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setDragging(false);
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (ItemDecoration decoration : decorations) {
            decoration.onDraw(canvas, this);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public final AdapterDataObservable mObservable = new AdapterDataObservable();
        public final AdapterDataObservable b = mObservable;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public int a() {
            return getItemCount();
        }

        public void d(int position) {
            notifyItemChanged(position);
        }

        public final void notifyDataSetChanged() {
            mObservable.notifyChanged();
        }

        public final void notifyItemChanged(int position) {
            mObservable.notifyItemRangeChanged(position, 1, null);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
            mObservable.notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            // An insert is handled as a change from positionStart to the end, so every holder from
            // there on is rebound in place, unlike the library, which shifts the existing holders
            // and binds only new ones.
            mObservable.notifyItemRangeChanged(positionStart, Integer.MAX_VALUE - positionStart, null);
        }
    }

    // The adapter under its shrunk member names: f = onCreateViewHolder, e = onBindViewHolder, a = getItemCount.
    public abstract static class g_2 extends Adapter<d0> {
        public abstract d0 f(ViewGroup parent, int viewType);

        public abstract void e(d0 holder, int position);

        @Override
        public abstract int a();

        @Override
        public d0 onCreateViewHolder(ViewGroup parent, int viewType) {
            return f(parent, viewType);
        }

        @Override
        public void onBindViewHolder(d0 holder, int position) {
            e(holder, position);
        }

        @Override
        public int getItemCount() {
            return a();
        }
    }

    public static class AdapterDataObservable {
        final List<RecyclerView> observers = new ArrayList<>();

        public void notifyChanged() {
            for (RecyclerView view : new ArrayList<>(observers)) {
                view.refresh(0, Integer.MAX_VALUE);
            }
        }

        public void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
            for (RecyclerView view : new ArrayList<>(observers)) {
                view.refresh(positionStart, positionStart + itemCount);
            }
        }

        public void b() {
            notifyChanged();
        }

        public void c(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        // notifyItemRangeRemoved
        public void d(int positionStart, int itemCount) {
            for (RecyclerView view : new ArrayList<>(observers)) {
                view.removeRange(positionStart, itemCount);
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;
        int itemViewType;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    // The view holder under its shrunk member names: b = itemView, e() = adapter position.
    public abstract static class d0 extends ViewHolder {
        public final View b;

        public d0(View itemView) {
            super(itemView);
            b = itemView;
        }

        public int e() {
            return position;
        }
    }

    public abstract static class LayoutManager {
        int orientation = VERTICAL;
        int spanCount = 1;
        boolean reverseLayout;
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        }

        public void onDraw(Canvas canvas, RecyclerView parent) {
        }
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e);

        void onTouchEvent(RecyclerView recyclerView, MotionEvent e);
    }
}
