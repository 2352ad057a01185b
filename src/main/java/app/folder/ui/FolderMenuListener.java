/*
 * Handles the more menu shown while documents are selected in TagListFragment. Download opens a
 * second popup whose image and PDF entries carry the total size of the selection, and passes the
 * selected DocumentSummary objects to DocumentDownloadMenuListener. Merge needs at least two
 * selected entries and shows a dialog whose radio group starts the merge through
 * MergeOptionListener. Every path returns false.
 */
package app.folder.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.RadioGroup;
import android.widget.Toast;

import talvaria.scanner.pdf.converter.R;

import app.data.model.DocumentSummary;
import app.text.StringHelper;

import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public final class FolderMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final TagListFragment.MoreMenuClickListener owner;
    public final View anchor;

    public FolderMenuListener(TagListFragment.MoreMenuClickListener owner, View anchor) {
        this.owner = owner;
        this.anchor = anchor;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.folder_download:
                TagListFragment fragment = owner.fragment;
                PopupMenu popupMenu = new PopupMenu(fragment.h(), anchor);
                MenuInflater inflater = popupMenu.getMenuInflater();
                inflater.inflate(R.menu.popup_menu, popupMenu.getMenu());

                // The values of selectedIds are used as indexes into folders. The HashSet drops
                // repeated indexes so each document is counted once, but it does not keep
                // selection order.
                Set<Integer> values = new HashSet<>(fragment.adapter.selectedIds.values());
                List<DocumentSummary> downloads = new LinkedList<>();
                long fileSize = 0L;
                for(Integer index : values) {
                    DocumentSummary data = fragment.folders.get(index);
                    downloads.add(data);
                    fileSize += data.size;
                }
                // The byte total is shown in MB with DecimalFormat "#.##" between " (" and " MB)":
                // 1,572,864 bytes gives 1.5 and 3,145,728 gives 3. An empty selection or a zero
                // total leaves the suffix empty.
                String res = fileSize > 0L && fileSize / 1048576.0 > 0d ? StringHelper.appendFormatted(new DecimalFormat("#.##"), fileSize / 1048576.0, StringHelper.newBuilderWith(" ("), " MB)") : "";
                popupMenu.getMenu().findItem(R.id.menu_pngShare).setTitle(fragment.y(R.string.image_download) + res);
                popupMenu.getMenu().findItem(R.id.menu_pdfShare).setTitle(fragment.y(R.string.pdf_download) + res);

                popupMenu.setOnMenuItemClickListener(new DocumentDownloadMenuListener(fragment, downloads));
                popupMenu.show();
                break;
            case R.id.folder_merge:
                // The dialog is built before the count check, so with fewer than two selections it
                // is created but never shown, and only the toast appears.
                Dialog openDialog = new Dialog(owner.fragment.h());
                openDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                openDialog.setContentView(R.layout.menu_more);
                openDialog.setCancelable(true);
                if(owner.fragment.adapter.selectedIds.size() < 2) {
                    Toast.makeText(owner.fragment.activity, owner.fragment.y(R.string.error_min_docs_selected), Toast.LENGTH_LONG).show();
                } else {
                    RadioGroup radioGroup = openDialog.findViewById(R.id.radio_grp);
                    radioGroup.setOnCheckedChangeListener(new MergeOptionListener(owner, openDialog));
                    openDialog.show();
                }
                break;
            default:
                break;
        }

        return false;
    }
}
