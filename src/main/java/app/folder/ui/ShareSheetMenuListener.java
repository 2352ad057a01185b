/*
 * Acts on the share popup opened from a document's bottom sheet in FolderListFragment, using the
 * document and sheet captured at construction. PDF export goes to the activity's exportPdf with
 * the id, subtitle, title and page count. Image sharing goes to shareImages with the document's
 * pages, and after either action the sheet is dismissed.
 */
package app.folder.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;

import talvaria.scanner.pdf.converter.R;

import app.data.model.DocumentInfo;
import app.data.model.PageEntry;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Share popup for one document: either the whole document as a PDF, or its pages as images.
 */
public final class ShareSheetMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final FolderListFragment fragment;
    public final DocumentInfo folder;
    public final c.c.a.e.g.b_2 sheet;

    public ShareSheetMenuListener(FolderListFragment fragment, DocumentInfo folder, c.c.a.e.g.b_2 sheet) {
        super();
        this.fragment = fragment;
        this.folder = folder;
        this.sheet = sheet;
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_pdfShare:
                // Compared with TagListFragment.saveFolderAsPdf, this call passes false and
                // "shareDoc" where that one passes true and "downloadpdf".
                fragment.activity.exportPdf(folder.id, folder.subtitle, folder.getTitle(), folder.pageCount, "homePage", false, "shareDoc");
                break;
            case R.id.menu_pngShare:
                // The document's page list is passed on as held, without reloading pages from
                // storage.
                List<PageEntry> pages = folder.pages;
                Map<String, List<PageEntry>> map = new LinkedHashMap<>();
                // Uses the same title-to-pages map shape as multi-folder sharing, here with a
                // single entry.
                map.put(folder.getTitle(), pages);
                fragment.activity.shareImages(map);
                break;
            // Unhandled items are still consumed but leave the sheet open.
            default:
                return true;
        }
        // The sheet closes only after one of the two shares has started.
        sheet.dismiss();
        return true;
    }
}
