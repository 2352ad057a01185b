/*
 * Binds the loading-state layout. Slot 0 of a six-entry Object array becomes the root
 * ConstraintLayout, and slots 1 to 5 go to LoadingStateBaseBinding as three FrameLayouts and two
 * ProgressBars. Under the instance lock, the constructor and f() set the dirty flag to 1 and call
 * k(), a() clears it, and e() tests it against zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import talvaria.scanner.pdf.converter.R;

public class LoadingStateBinding extends LoadingStateBaseBinding {

    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.layout_container, 1);
        viewIds.put(R.id.layout_error, 2);
        viewIds.put(R.id.progress_bar, 3);
        viewIds.put(R.id.overlay_progress_container, 4);
        viewIds.put(R.id.progress_bar_overlay, 5);
    }

    public final ConstraintLayout root;

    public long dirtyFlags = -1L;

    public LoadingStateBinding(a.k.c_2 bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.i(bindingComponent, view, 6, null, viewIds));
    }

    private LoadingStateBinding(a.k.c_2 bindingComponent, View view, Object[] objects) {
        // The casts are not in slot order: frame slots 1, 2 and 4 come first, then progress bar
        // slots 3 and 5.
        super(bindingComponent, view, 0,
                (FrameLayout) objects[1], (FrameLayout) objects[2], (FrameLayout) objects[4], (ProgressBar) objects[3], (ProgressBar) objects[5]);

        root = (ConstraintLayout) objects[0];
        root.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 1L;
        }
        k();
    }

    @Override
    public void a() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean e() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void f() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        k();
    }

}
