package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps only the list. GalleryBinding2 fills it from slot 1, which is rv_gallery.
 */
public abstract class GalleryBaseBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public GalleryBaseBinding(Object bindingComponent, View view, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, view, localFieldCount);
        this.recyclerView = recyclerView;
    }

}
