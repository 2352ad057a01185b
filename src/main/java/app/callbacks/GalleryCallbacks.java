/*
 * Declares the events a gallery list reports to whoever implements it: folder and document taps by
 * position, overflow taps with their view holder, selection-mode changes and several argument-less
 * actions.
 */
package app.callbacks;

import app.ui.holder.DocumentViewHolder;
import app.ui.holder.FolderViewHolder;

public interface GalleryCallbacks {

    void onShareAppClicked();

    void onFolderClicked(int position);

    void onSelectionModeChanged(Boolean selectionMode);

    void onLanguageClicked();

    void onDocumentMoreClicked(int position, DocumentViewHolder holder);

    void onWatermarkClicked();

    void onDocumentClicked(int position, String source);

    void onFolderMoreClicked(FolderViewHolder holder, int position);
}
