/*
 * Abstract binding base that holds the list view passed in by a subclass, which does all slot
 * lookup and flag handling.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps only the list. GalleryFragmentBinding fills it from slot 1, which is rv_gallery.
 */
public abstract class GalleryFragmentBaseBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    /**
     * The list is stored once here and, being final, cannot be replaced later.
     */
    public GalleryFragmentBaseBinding(Object bindingComponent, View view, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, view, localFieldCount);
        this.recyclerView = recyclerView;
    }

}
