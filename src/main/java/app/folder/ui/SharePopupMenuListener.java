/*
 * Handles the PDF or PNG choice from a share popup opened by FolderFragment.ShareClickListener.
 * The chosen share runs as SharePdfTask or SharePngTask on its own new thread with the list passed
 * in. Selection mode is then exited on the calling thread right away, for any item.
 */
package app.folder.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;

import talvaria.scanner.pdf.converter.R;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

/**
 * Shares the selection as PDF or PNG on a new thread. Selection mode ends whichever item was
 * picked.
 */
public final class SharePopupMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final FolderFragment.ShareClickListener holder;
    public final List pdfItems;
    public final List pngItems;

    public SharePopupMenuListener(FolderFragment.ShareClickListener ref, List pdfs, List pngs) {
        holder = ref;
        pdfItems = pdfs;
        pngItems = pngs;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Thread t = null;
        Objects.requireNonNull(holder);
        switch (item.getItemId()) {
            case R.id.menu_pdfShare:
                // For PDF, the keys of the selection map are added to pdfItems before the thread
                // starts.
                Collection<Long> pageIds =  holder.owner.selectedPositions.keySet();
                for (Long id : pageIds)
                    pdfItems.add(id);
                t=new Thread(new SharePdfTask(holder, pdfItems));
                t.start();
                break;

            case R.id.menu_pngShare:
                // Unlike the PDF branch, nothing is added here; pngItems is handed to the task as
                // given.
                t = new Thread(new SharePngTask(holder, pngItems));
                t.start();
                break;
        }

        holder.owner.exitSelectionMode();
        // Returning false reports the click as not consumed.
        return false;
    }
}
