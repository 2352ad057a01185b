/*
 * Handles the share popup for the selected documents. PDF share passes them to exportMultipleDocs
 * at once, while image share starts a new thread with BuildPageMapTask, which loads each
 * document's pages and then calls shareImages. Either way false is returned.
 */
package app.folder.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;

import talvaria.scanner.pdf.converter.R;

import java.util.List;

public final class ShareMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final TagListFragment.ShareMenuClickListener owner;
    public final List items;

    public ShareMenuListener(TagListFragment.ShareMenuClickListener owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch(menuItem.getItemId())
        {
            case R.id.menu_pdfShare:
                owner.fragment.activity.exportMultipleDocs(null, false, items);
                break;

            case R.id.menu_pngShare:
                new Thread(new BuildPageMapTask(owner, items)).start();
                break;
        }

        return false;
    }
}
