/*
 * Binds one grid cell to a GalleryImage. It builds a request from the item's uri, whose chained
 * calls end by passing itemBinding.galleryImage. It then sets the checkbox drawable from the
 * item's selected flag and attaches a SelectToggleListener that keeps the item, selectedUris and
 * this cell's icon in step.
 */
package app.gallery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.databinding.ImageStatusBaseBinding;
import app.home.adapters.ItemBinder;

import talvaria.scanner.pdf.converter.R;

public final class GalleryItemBinder implements ItemBinder {
    public final GalleryFragment fragment;

    public GalleryItemBinder(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void bind(ViewDataBinding viewDataBinding, Object obj, int position) {
        ImageStatusBaseBinding itemBinding = (ImageStatusBaseBinding) viewDataBinding;
        GalleryImage image = (GalleryImage) obj;
        c.b.a.h_2 requestManager = c.b.a.b_2.d(fragment.k());
        Uri uri = image.uri;
        c.b.a.g_2 requestBuilder = new c.b.a.g_2(requestManager.b, requestManager, Drawable.class, requestManager.c_4);
        requestBuilder.G = uri;
        requestBuilder.J = true;
        c.b.a.p.a_2 options = (c.b.a.g_2) requestBuilder.h(200, 200);
        ((c.b.a.g_2) options.o(c.b.a.l.w.c.l.c_4, new c.b.a.l.w.c.i_2())).u(itemBinding.galleryImage);
        AppCompatImageView checkBox;
        Context applicationContext;
        int drawableId;
        // Both branches set the icon because recycled cells keep the previous item's drawable;
        // only the drawable id differs.
        if (image.selected) {
            checkBox = itemBinding.statusImage;
            applicationContext = fragment.h().getApplicationContext();
            drawableId = R.drawable.ic_filled_checkbox;
        } else {
            checkBox = itemBinding.statusImage;
            applicationContext = fragment.h().getApplicationContext();
            drawableId = R.drawable.ic_checkbox_blank;
        }
        checkBox.setImageDrawable(applicationContext.getDrawable(drawableId));
        // A new listener is created on each bind, so it captures this item and this cell's
        // binding. A reused cell therefore toggles its current item, not an earlier one.
        itemBinding.galleryImage.setOnClickListener(new SelectToggleListener(fragment, image, itemBinding));
    }
}
