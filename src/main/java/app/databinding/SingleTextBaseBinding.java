/*
 * Abstract base holding one TextView in the final field textView. A subclass constructor supplies
 * it, and it is set after ViewDataBinding receives the component, root view and exclude mask.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBaseBinding extends ViewDataBinding {

    public final TextView textView;

    public SingleTextBaseBinding(Object component, View view, int rootExcludeMask, TextView textView) {
        super(component, view, rootExcludeMask);
        this.textView = textView;
    }
}
