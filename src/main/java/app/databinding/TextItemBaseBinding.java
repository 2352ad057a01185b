/*
 * Abstract base that keeps one AppCompatTextView as the public final itemText and passes its other
 * arguments to ViewDataBinding; BottomSheetItemBinding supplies that view from slot 1.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TextItemBaseBinding extends ViewDataBinding {
    public final AppCompatTextView itemText;

    public TextItemBaseBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView itemText) {
        super(bindingComponent, root, localFieldCount);
        this.itemText = itemText;
    }
}
