package app.gallery;

import androidx.databinding.ViewDataBinding;

import app.databinding.TextItemBaseBinding;
import app.home.adapters.ItemBinder;

import talvaria.scanner.pdf.converter.view.cgallery.GalleryActivity;

public final class BucketTitleBinder implements ItemBinder {
    public final GalleryActivity activity;

    public BucketTitleBinder(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void bind(ViewDataBinding viewDataBinding, Object obj, int position) {
        TextItemBaseBinding itemBinding = (TextItemBaseBinding) viewDataBinding;
        itemBinding.itemText.setText(activity.bucketNames.get(position));
        // Each row's listener holds its own index, which must point to the same entry in both
        // bucketPaths and bucketNames.
        itemBinding.itemText.setOnClickListener(new BucketFilterClickListener(activity, position));
    }
}
