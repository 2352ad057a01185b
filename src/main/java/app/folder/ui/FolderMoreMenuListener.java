/*
 * Overflow-menu handler for the selection in FolderListFragment. For download, it turns the
 * selected positions into DocumentInfo items, sums their sizes into a megabyte suffix, and opens a
 * second popup handled by FolderDownloadMenuListener. For merge, it builds the menu_more dialog.
 * When at least two ids are selected, it attaches FolderMergeOptionListener, so picking a radio
 * starts the merge.
 */
package app.folder.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.RadioGroup;
import android.widget.Toast;

import talvaria.scanner.pdf.converter.R;

import app.data.model.DocumentInfo;

import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Folder overflow menu. Download opens a second popup that shows the total size of the selection,
 * and merge needs at least two selected documents.
 */
public final class FolderMoreMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final FolderListFragment.MoreClickListener owner;
    public final View anchor;

    public FolderMoreMenuListener(FolderListFragment.MoreClickListener owner, View anchor) {
        this.owner = owner;
        this.anchor = anchor;
    }

    @Override // android.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.folder_download) {
            FolderListFragment fragment = owner.host;
            // The set removes duplicate positions, so a document is listed and counted only once.
            HashSet selectedDocs = new HashSet(fragment.adapter.selectedIds.values());
            LinkedList<DocumentInfo> items = new LinkedList<>();
            long folderSize = 0;
            Iterator it = selectedDocs.iterator();
            while (it.hasNext()) {
                // Each value is cast to Integer and used as an index into folders, so every value
                // must be a valid position.
                DocumentInfo documentInfo = fragment.folders.get((Integer) it.next());
                items.add(documentInfo);
                // The sizes are summed in a long, so large selections do not overflow an int
                // total.
                folderSize += documentInfo.size;
            }
            // The title suffix stays empty when the selection's total size is 0.
            String downTitle = "";
            if (folderSize > 0) {
                // 1,048,576 bytes per MB, and "#.##" keeps at most two decimals. For example,
                // 3,670,016 bytes gives " (3.5 MB)".
                double sizeMB = ((double) folderSize) / 1048576.0d;
                if (sizeMB > 0.0d) {
                    // DecimalFormat uses the default locale, so the decimal separator may be a
                    // comma, as in 3,5 MB.
                    DecimalFormat formatter = new DecimalFormat("#.##");
                    StringBuilder sb = new StringBuilder(" (");
                    sb.append(formatter.format(sizeMB));
                    sb.append(" MB)");
                    downTitle = sb.toString();
                }
            }
            PopupMenu popupMenu = new PopupMenu(fragment.h(), anchor);
            popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());
            // Both items get the same suffix, so each shows the total size of the selection.
            popupMenu.getMenu().findItem(R.id.menu_pngShare).setTitle(fragment.y(R.string.image_download) + downTitle);
            popupMenu.getMenu().findItem(R.id.menu_pdfShare).setTitle(fragment.y(R.string.pdf_download) + downTitle);
            // The items list built above is handed over, so the second popup acts on this snapshot
            // and ignores later selection changes.
            popupMenu.setOnMenuItemClickListener(new FolderDownloadMenuListener(fragment, items));
            popupMenu.show();
        } else if (itemId == R.id.folder_merge) {

            // A new dialog is built on each merge click, even when too few documents are selected
            // and it is never shown.
            Dialog mergeDialog = new Dialog(owner.host.h());
            mergeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mergeDialog.setContentView(R.layout.menu_more);
            mergeDialog.setCancelable(true);
            // With fewer than two selected, only a toast is shown and the merge dialog stays
            // hidden.
            if (owner.host.adapter.selectedIds.size() < 2) {
                Toast.makeText(owner.host.activity, owner.host.y(R.string.error_min_docs_selected), Toast.LENGTH_LONG).show();

            } else {
                // The merge listener needs the dialog to find both radios and to dismiss it after
                // the merge.
                RadioGroup radioGroup = mergeDialog.findViewById(R.id.radio_grp);

                // Nothing is merged until a radio is checked; no button is wired here.
                radioGroup.setOnCheckedChangeListener(new FolderMergeOptionListener(owner,mergeDialog));
                mergeDialog.show();
            }


        }
        // Returns false for every item, so the click is reported as not consumed.
        return false;
    }
}
