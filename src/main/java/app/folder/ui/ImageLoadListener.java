/*
 * Listens to Glide image loads without taking them over: both callbacks return false, so Glide
 * still applies the loaded drawable or its error handling to the target as usual. The adapter
 * passed in is not stored.
 */
package app.folder.ui;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageLoadListener implements RequestListener<Drawable> {


    public ImageLoadListener(FolderFragment.FolderAdapter adapter) {

    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

        return false;
    }
}
