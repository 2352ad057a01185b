package app.folder.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;

import talvaria.scanner.pdf.converter.R;

import app.data.model.DocumentInfo;
import app.data.model.PageEntry;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Share popup for one document: either the whole document as a PDF, or its pages as images.
 */
public final class ShareMenuListener3 implements PopupMenu.OnMenuItemClickListener {
    public final FolderListFragment fragment;
    public final DocumentInfo folder;
    public final c.c.a.e.g.b_2 sheet;

    public ShareMenuListener3(FolderListFragment fragme, DocumentInfo folder, c.c.a.e.g.b_2 sheet) {
        super();
        this.fragment = fragme;
        this.folder = folder;
        this.sheet = sheet;
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem item) {
        FolderListFragment frag = fragment;
        DocumentInfo info = folder;
        a.b.c.o sheetRef = sheet;
        Objects.requireNonNull(frag);
        switch (item.getItemId()) {
            case R.id.menu_pdfShare:
                frag.activity.exportPdf(info.id, info.subtitle, info.getTitle(), info.pageCount, "homePage", false, "shareDoc");
                break;
            case R.id.menu_pngShare:
                List<PageEntry> pages = info.pages;
                Map<String, List<PageEntry>> map = new LinkedHashMap<>();
                // Uses the same title-to-pages map shape as multi-folder sharing, here with a
                // single entry.
                map.put(info.getTitle(), pages);
                frag.activity.shareImages(map);
                break;
            // Unhandled items are still consumed but leave the sheet open.
            default:
                return true;
        }
        // The sheet closes only after one of the two shares has started.
        sheetRef.dismiss();
        return true;
    }
}
