package app.folder.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;

import app.data.model.DocumentSummary;
import talvaria.scanner.pdf.converter.R;

/**
 * Handles the overflow menu of one document row. The item and its position are captured when the
 * menu is built.
 */
public final class PopupMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final TagListFragment owner;
    public final DocumentSummary item;
    public final int position;

    public PopupMenuItemListener(TagListFragment self, DocumentSummary item, int position) {
        this.owner = self;
        this.item = item;
        this.position = position;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        TagListFragment $this$onMenuItemClick = this.owner;
        DocumentSummary item = this.item;
        int position = this.position;
        // Unknown ids fall through, but the click is still reported as handled by returning true.
        switch (menuItem.getItemId()) {
            case R.id.menu_pdfShare:
                $this$onMenuItemClick.activity.exportPdf(item.id, item.title, item.getTitle(), item.pageCount, "homePage", false, "shareDoc");
                break;
            case R.id.menu_pngShare:
                // PNG share goes through a task given the row position, while PDF share calls the
                // activity directly.
                new LoadFolderItemsTask($this$onMenuItemClick, item, position).execute();
                break;
            default:
                break;
        }
        return true;
    }
}
