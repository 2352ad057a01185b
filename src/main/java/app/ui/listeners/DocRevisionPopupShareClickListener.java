/*
 * Opens a document's share popup and adds the size to be shared to its PNG and PDF share entries.
 * When the folder fragment is in selection mode, it collects only the checked pages and sums their
 * sizes. Otherwise it takes every page and uses the document's stored size. The chosen pages and
 * the document go to a SharePopupMenuListener, which handles the menu picks.
 */
package app.ui.listeners;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.widget.AppCompatImageView;

import app.data.model.DocumentInfo;
import app.data.model.PageEntry;
import app.folder.ui.FolderFragment;
import app.text.StringHelper;
import talvaria.scanner.pdf.converter.R;
import talvaria.scanner.pdf.converter.view.activities.MainActivityTaskHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Objects;

public final class DocRevisionPopupShareClickListener implements View.OnClickListener {

    public final MainActivityTaskHolder holder;
    public final AppCompatImageView iconView;
    public final DocumentInfo document;

    public DocRevisionPopupShareClickListener(MainActivityTaskHolder holder, AppCompatImageView iconView, DocumentInfo document) {
        this.holder = holder;
        this.iconView = iconView;
        this.document = document;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(holder);
        PopupMenu popup = new PopupMenu(holder.mainActivity, iconView);
        popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());
        long selectedSize = document.size;
        ArrayList selected = new ArrayList<>();
        FolderFragment folderFragment = holder.mainActivity.folderFragment;
        if (folderFragment.selectionMode) {
            // Reset so only checked pages count. If none are checked, the size stays 0 and no size
            // suffix is added.
            selectedSize = 0;
            for (PageEntry page: folderFragment.folders) {
                if (page.checked) {
                    selected.add(page);
                    selectedSize += page.size;
                }
            }
        } else {
            selected.addAll(folderFragment.folders);
        }
        String sizeStr = "";
        // Example: 3,670,016 bytes divided by 1024 twice give 3.5. The #.## pattern prints that
        // with at most two decimals, between the "(" and " MB)" pieces.
        if (selectedSize > 0) {
            DecimalFormat df = new DecimalFormat("#.##");
            StringBuilder sb = StringHelper.newBuilderWith("(");
            sizeStr = StringHelper.appendFormatted(df, (double)selectedSize / 1024 / 1024, sb, " MB)");
        }
        MenuItem pngShareItem = popup.getMenu().findItem(R.id.menu_pngShare);
        // The suffix is added to the titles from the inflated menu, so an empty suffix leaves them
        // unchanged.
        pngShareItem.setTitle(pngShareItem.getTitle() + sizeStr);
        MenuItem pdfShareItem = popup.getMenu().findItem(R.id.menu_pdfShare);
        pdfShareItem.setTitle(pdfShareItem.getTitle() + sizeStr);
        popup.setOnMenuItemClickListener(new SharePopupMenuListener(holder, document, selected));
        popup.show();
    }
}
