package app.callbacks;

import app.ui.holder.DocumentViewHolder;
import app.ui.holder.FolderViewHolder;

public interface GalleryCallbacks {

    void onLoadStarted();

    void onPageSelected(int position);

    /**
     * The argument is a boxed Boolean, so an implementation must allow for null.
     */
    void onLoadingChanged(Boolean loading);

    void onRefresh();

    void onItemBound(int position, DocumentViewHolder holder);

    void onClear();

    void onTitleChanged(int position, String title);

    void onItemClicked(FolderViewHolder holder, int position);
}
