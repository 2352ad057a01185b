/*
 * Abstract base for the empty-documents layout. It stores the root ConstraintLayout, its last
 * constructor argument, so a subclass can use rootLayout only after super returns.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class EmptyDocsBaseBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public EmptyDocsBaseBinding(Object component, View view, int rootExcludeMask, Button cardView2Docs, Button cardView3Docs, Button cardViewDocs, ImageView docsIv, TextView nodocs, ConstraintLayout rootLayout) {
        super(component, view, rootExcludeMask);
        this.rootLayout = rootLayout;
    }
}
