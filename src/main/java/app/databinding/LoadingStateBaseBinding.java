/*
 * Abstract binding base for a loading layout. It receives five views from a subclass and keeps two
 * of them as final fields; the caller decides which views are passed.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

/**
 * Keeps only the container and the main progress bar.
 */
public abstract class LoadingStateBaseBinding extends ViewDataBinding {

    /**
     * Both fields are final and set once in the constructor, so subclasses cannot replace them.
     */
    public final FrameLayout container;
    public final ProgressBar progressBar;

    /**
     * layoutError, overlayProgressContainer and progressBarOverlay are accepted but not stored, so
     * they cannot be reached through this class.
     */
    public LoadingStateBaseBinding(Object bindingComponent, View view, int localFieldCount,
                                   FrameLayout container, FrameLayout layoutError, FrameLayout overlayProgressContainer, ProgressBar progressBar, ProgressBar progressBarOverlay) {
        super(bindingComponent, view, localFieldCount);
        this.container = container;
        this.progressBar = progressBar;
    }
}
