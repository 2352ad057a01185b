/*
 * Toggles one image's selection when its cell is tapped. It keeps item.selected, the fragment's
 * selectedUris and the cell's checkbox drawable consistent. The icon is updated directly, so the
 * adapter is not notified.
 */
package app.gallery;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.databinding.ImageStatusBaseBinding;

import talvaria.scanner.pdf.converter.R;

public final class SelectToggleListener implements View.OnClickListener {
    public final ImageStatusBaseBinding binding;
    public final GalleryFragment fragment;
    public final GalleryImage item;

    public SelectToggleListener(GalleryFragment fragment, GalleryImage item, ImageStatusBaseBinding binding) {
        this.fragment = fragment;
        this.item = item;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        AppCompatImageView checkBox;
        Context applicationContext;
        int drawableId;
        if (item.selected) {
            // Removal matches by string equality on the uri and drops the first occurrence, which
            // pairs with the single add made when selecting.
            fragment.selectedUris.remove(item.uri.toString());
            item.selected = false;
            checkBox = binding.statusImage;
            applicationContext = fragment.h().getApplicationContext();
            drawableId = R.drawable.ic_checkbox_blank;
        } else {
            fragment.selectedUris.add(item.uri.toString());
            item.selected = true;
            checkBox = binding.statusImage;
            applicationContext = fragment.h().getApplicationContext();
            drawableId = R.drawable.ic_filled_checkbox;
        }
        checkBox.setImageDrawable(applicationContext.getDrawable(drawableId));
    }
}
