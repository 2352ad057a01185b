package app.home.adapters;

import androidx.databinding.ViewDataBinding;

/**
 * Fills one row's binding with its item and adapter position.
 */
public interface ItemBinder<VM extends ViewDataBinding, T> {
    void bind(VM binder, T item, int position);
}
