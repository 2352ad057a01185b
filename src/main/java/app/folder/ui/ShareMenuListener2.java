package app.folder.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;

import talvaria.scanner.pdf.converter.R;

import java.util.List;
import java.util.Objects;

public final class ShareMenuListener2 implements PopupMenu.OnMenuItemClickListener {
    public final FolderListFragment.ShareClickListener owner;
    public final List items;

    public ShareMenuListener2(FolderListFragment.ShareClickListener owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override // android.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        FolderListFragment.ShareClickListener shareClickListener = this.owner;
        List list = this.items;
        Objects.requireNonNull(shareClickListener);
        int itemId = menuItem.getItemId();
        // PDF export is handed to the activity directly. Image export runs
        // LoadFolderContentsRunnable on a new thread, off the main thread.
        if (itemId == R.id.menu_pdfShare) {
            shareClickListener.host.activity.exportMultipleDocs(list, false, null);
        } else if (itemId == R.id.menu_pngShare) {
            new Thread(new LoadFolderContentsRunnable(shareClickListener, list)).start();
        }
        // Returns false for every item, so the click is reported as not consumed.
        return false;
    }
}
