/*
 * Abstract base that keeps two of its four views, progressLayout and layoutContainer, as public
 * final fields, while progressBar and layoutBackground are taken positionally and stored nowhere.
 * ProgressBinding fills all four.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressBaseBinding extends ViewDataBinding {
    public final ConstraintLayout progressLayout;
    public final FrameLayout layoutContainer;

    public ProgressBaseBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout progressLayout, FrameLayout layoutContainer, ProgressBar progressBar, RelativeLayout layoutBackground) {
        super(bindingComponent, root, localFieldCount);
        this.progressLayout = progressLayout;
        this.layoutContainer = layoutContainer;
    }
}
