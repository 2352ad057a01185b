/*
 * Handles the popup menu for one document row in TagListFragment. The PDF share item exports the
 * document through the owner's activity with "homePage" and "shareDoc", and the PNG share item
 * starts a LoadFolderItemsTask for the item and its position. Every click, handled or not, is
 * reported as consumed.
 */
package app.folder.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;

import app.data.model.DocumentSummary;
import talvaria.scanner.pdf.converter.R;

public final class PopupMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final TagListFragment owner;
    public final DocumentSummary item;
    public final int position;

    public PopupMenuItemListener(TagListFragment owner, DocumentSummary item, int position) {
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.menu_pdfShare:
                owner.activity.exportPdf(item.id, item.title, item.getTitle(), item.pageCount, "homePage", false, "shareDoc");
                break;
            case R.id.menu_pngShare:
                new LoadFolderItemsTask(owner, item, position).execute();
                break;
            default:
                break;
        }
        return true;
    }
}
