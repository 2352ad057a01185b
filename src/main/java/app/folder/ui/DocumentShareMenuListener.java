package app.folder.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;

import talvaria.scanner.pdf.converter.R;

import java.util.List;

/**
 * Listens to share menu item clicks, handling PDF and PNG sharing.
 */
public final class DocumentShareMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final TagListFragment folder;
    public final List items;

    public DocumentShareMenuListener(TagListFragment folder, List items) {
        this.folder = folder;
        this.items = items;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.menu_pdfShare:
                // The list goes in the third argument here, while FolderShareMenuListener passes
                // its list as the first.
                folder.activity.exportMultipleDocs(null, true, items);
                return true;
            case R.id.menu_pngShare:
                // PNG sharing runs on a new thread, off the UI thread.
                new Thread(new BuildFileMapTask(folder, items)).start();
                return true;
            // Unknown ids still report the click as handled.
            default:
                return true;
        }
    }
}
