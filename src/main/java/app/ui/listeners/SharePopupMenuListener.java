package app.ui.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;

import app.data.model.DocumentInfo;

import talvaria.scanner.pdf.converter.R;
import talvaria.scanner.pdf.converter.view.activities.MainActivity;
import talvaria.scanner.pdf.converter.view.activities.MainActivityTaskHolder;

import java.util.List;

/**
 * Share menu for one document. this.item is the document, while the onMenuItemClick parameter
 * named item is the tapped menu entry.
 */
public final class SharePopupMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final MainActivityTaskHolder activity;
    public final DocumentInfo item;
    public final List entries;

    public SharePopupMenuListener(MainActivityTaskHolder activity, DocumentInfo item, List entries) {
        this.activity = activity;
        this.item = item;
        this.entries = entries;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_pdfShare: {
                // PDF sharing runs as a task on the outer MainActivity and receives only the
                // document id.
                new LoadDocumentTask(activity.mainActivity).execute(new Long[]{this.item.id});
                break;
            }
            case R.id.menu_pngShare:
                new Thread(new MainActivityShareImagesRunnable(activity, entries, this.item)).start();
                break;
            default:
                break;
        }
        // Returns true for every entry, so unknown ids are consumed and nothing happens.
        return true;
    }
}
