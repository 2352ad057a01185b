/*
 * Abstract base for the add-folder list binding. Its constructor passes the component, root view
 * and exclude mask on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AddFolderBaseBinding extends ViewDataBinding {

    public AddFolderBaseBinding(Object component, View view, int rootExcludeMask, RecyclerView rvAddFolder) {
        super(component, view, rootExcludeMask);
    }
}
