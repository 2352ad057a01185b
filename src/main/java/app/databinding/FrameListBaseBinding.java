/*
 * Abstract base that keeps a FrameLayout, fragOperations, and a RecyclerView, rvMultipleImages, as
 * final fields. Both are supplied by the subclass constructor along with the component, root view
 * and exclude mask.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FrameListBaseBinding extends ViewDataBinding {

    public final FrameLayout fragOperations;
    public final RecyclerView rvMultipleImages;

    public FrameListBaseBinding(Object component, View view, int rootExcludeMask, FrameLayout fragOperations, RecyclerView rvMultipleImages) {
        super(component, view, rootExcludeMask);
        this.fragOperations = fragOperations;
        this.rvMultipleImages = rvMultipleImages;
    }
}
