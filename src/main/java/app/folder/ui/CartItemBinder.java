/*
 * Fills one cart row from an image path. It loads the picture into a 100 by 100 preview and opens
 * the full preview on tap. It numbers the rows in reverse and removes the item when the cross is
 * tapped.
 */
package app.folder.ui;

import androidx.databinding.ViewDataBinding;

import app.databinding.FileItemBaseBinding;
import app.home.adapters.ItemBinder;

public class CartItemBinder implements ItemBinder {

    public final ImagePickFragment owner;


    public CartItemBinder(ImagePickFragment owner) {
        this.owner = owner;

    }

    @Override
    public void bind(ViewDataBinding binding, Object item, int position) {
        FileItemBaseBinding dataBinding = (FileItemBaseBinding) binding;

        String picturePath = ((String) item);
        ((c.b.a.g_2) ((c.b.a.g_2) c.b.a.b_2.d(owner.k())
                .m(picturePath)
                .h(100,100))
                .o(c.b.a.l.w.c.l.c_4,new c.b.a.l.w.c.i_2()))
                .u(dataBinding.previewImage);
        dataBinding.previewImage.setOnClickListener(new PreviewClickListener(this, picturePath));
        // Numbers count down from the list size: with 3 paths, position 0 shows 3 and position 2
        // shows 1.
        dataBinding.fileNumberText.setText("" + (owner.imagePaths.size() - position));
        dataBinding.fileNumberText.bringToFront();
        // The position is captured at bind time, so removal uses the index this row had when it
        // was last bound.
        dataBinding.crossImage.setOnClickListener(new RemoveCartItemListener(this, position));
    }
}
