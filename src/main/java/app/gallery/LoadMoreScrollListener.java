/*
 * Appends the next page of images to the gallery fragment whenever the grid scrolls down. It fires
 * on any downward scroll, not only near the end.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;

public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public final GalleryFragment fragment;

    public LoadMoreScrollListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // load the next page when scrolling down
        if (dy>0 && !fragment.loadingMore) {
            // Set before loading so further scroll events skip until refreshAdapter clears it.
            // oldSize tells refreshAdapter which range was inserted.
            fragment.loadingMore = true;
            int oldSize = fragment.items.size();
            fragment.items.addAll(fragment.loadImages());
            fragment.refreshAdapter(oldSize);
        }
    }
}
