/*
 * Displays folders in a RecyclerView and runs actions on them: search filtering, bulk actions from
 * a bottom bar in selection mode, per-row bottom sheets, rename, move, delete, share and export.
 * When the view is created, a LoadFoldersTask fetches folders from the activity's
 * ScannerController in the background and fills both `folders` and `allFolders`. It then either
 * builds a DocsListAdapter or shows an empty-state panel. Searching narrows `folders` and the
 * adapter's items to matching enabled entries while `allFolders` keeps the full set, and the
 * index-based actions read from `folders`. Moves go through MoveToFolderActivity and return in
 * onActivityResult under moveRequestCode, while deletions drop rows locally at once and delete
 * records in DeleteFoldersTask.
 */
package app.folder.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.home.adapters.DocsListAdapter;
import app.callbacks.GalleryCallbacks;
import app.ui.holder.DocumentViewHolder;
import app.ui.holder.FolderViewHolder;
import app.data.model.DocumentInfo;
import app.data.model.PageEntry;
import app.data.model.RecordIds;
import app.analytics.AppUtils;

import talvaria.scanner.pdf.converter.R;
import talvaria.scanner.pdf.converter.controller.ScannerController;
import talvaria.scanner.pdf.converter.view.activities.MainActivity;
import talvaria.scanner.pdf.converter.view.activities.MoveToFolderActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import shared.prefs.Prefs;

/**
 * Shows the folder list.
 */

public class FolderListFragment extends BaseFragment {

    public static final int NO_FOLDER = 0;

    public ImageView backAltIcon;
    public RelativeLayout altTopBar;
    /**
     * Main bar that BackClickListener makes visible again when selection mode ends; it and
     * altTopBar are handed to each new DocsListAdapter, so both should be set before a load
     * completes.
     */
    public RelativeLayout topBar;
    /**
     * Bottom bar of bulk actions (delete, move, share, more); onSelectionModeChanged shows it
     * while selection mode is on and shows fab instead when it is off, so the two are never
     * visible together.
     */
    public LinearLayout bottomIconsLayout;
    public FloatingActionButton fab;
    /**
     * Kept so LoadFoldersTask can hide the search box when no folders are found; it stays null
     * until setSearchView receives a non-null view.
     */
    public SearchView searchView;

    // Filters the folder list by the search query.
    public static void filterFolders(FolderListFragment parent, String newText) {
        // Does nothing until LoadFoldersTask has created an adapter, which happens only when a
        // load returns at least one folder, so typing before that leaves the lists untouched.
        if (parent.adapter != null) {
            ArrayList<DocumentInfo> newList = new ArrayList<>();
            for (DocumentInfo folder : parent.allFolders) {
                // Disabled folders are dropped from every filtered result. An empty query matches
                // every enabled title because contains("") is true. Both sides are lowercased, so
                // "rec" finds "Receipts".
                if (folder.enabled) {
                    String title = folder.getTitle().toLowerCase();
                    if (title.contains(newText.toLowerCase())) {
                        newList.add(folder);
                    }
                }
            }
            // The adapter and folders both hold the filtered list, so row indexes match folders.
            // allFolders keeps the unfiltered list.
            parent.adapter.items = newList;
            parent.folders = newList;
            parent.adapter.b.b();
            // This runs on every text change via onQueryTextChange, so each keystroke logs an
            // analytics event with the query as it stands at that moment.
            if ((parent.h() != null)){
                AppUtils.logEvent(parent.h().getApplicationContext(), "select_item", "textsearch", newText);
            }
        }
    }

    /**
     * Attaches the search view and its listeners.
     */
    public void setSearchView(SearchView searchView) {
        // A null view leaves any previously attached search view and its listeners in place.
        if (searchView == null) {
            return;
        }
        this.searchView = searchView;
        if (!searchView.R) {
            searchView.setIconified(true);
        }
        // The keyboard shows a Done action; filtering already follows each keystroke, so
        // submitting adds nothing.
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnSearchClickListener(new HideViewClickListener(this));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to SearchView's default behaviour, since
                // the list is filtered on change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filterFolders(FolderListFragment.this, newText);
                // Returning true marks the text change as handled by this listener.
                return true;
            }
        });
        searchView.setOnCloseListener(new SearchCloseListener(this));
    }

    /**
     * Stores the bar shown during selection mode and wires its back icon to BackClickListener; a
     * null bar keeps the previous one. The bar's layout must contain iv_back_alt for the listener
     * to be attached.
     */
    public void setAltTopBar(RelativeLayout altTopBar) {
        if (altTopBar == null) {
            return;
        }

        this.altTopBar = altTopBar;
        backAltIcon = (ImageView) altTopBar.findViewById(R.id.iv_back_alt);
        backAltIcon.setOnClickListener(new BackClickListener());
    }

    /**
     * Set in onCreateView by casting h() to MainActivity; listeners, tasks and callbacks here use
     * it, so they assume onCreateView has run first.
     */
    public MainActivity activity;
    /**
     * Rows currently shown: the full loaded list, or a new filtered list after filterFolders.
     * Indexes from the adapter's selection and from the callbacks are looked up here, so after a
     * search they refer to filtered rows.
     */
    public List<DocumentInfo> folders = new ArrayList<>();
    /**
     * Full list that searches filter from. After loading it is the same object as folders until a
     * search gives folders a new list; deleteFolders removes from both so deleted folders do not
     * come back in later searches.
     */
    public List<DocumentInfo> allFolders = new ArrayList<>();
    /**
     * Request code for MoveToFolderActivity; onActivityResult ignores results with any other code.
     */
    public int moveRequestCode = 666;
    /**
     * Passed to listFolders. onCreateView sets it from the "listKey" argument, using 4 when there
     * are no arguments; a bundle without that key gives 0, as Bundle.getInt does.
     */
    public int listKey = 4;
    /**
     * Gates the rating-count bookkeeping at the end of LoadFoldersTask; it starts false.
     */
    public boolean showRatingPrompt = false;
    /**
     * Created by LoadFoldersTask only when a load returns at least one folder; filterFolders and
     * BackClickListener both handle it being null.
     */
    public DocsListAdapter adapter;

    /**
     * Launches MoveToFolderActivity either for one folder, when id is given with its row position,
     * or, when id is null, for every selected folder in adapter.selectedIds. Ids go out as a
     * long[] under "docIds" and positions as an int[] under "positions". The result comes back
     * through onActivityResult; with nothing to move, a toast appears instead.
     */
    public static void moveFolders(final FolderListFragment parent, final Long id, final int position) {
        LinkedList<Long> movingFolders = new LinkedList<>();
        int[] fromPositions = null;
        if (id != null) {
            movingFolders.add(id);
            fromPositions = new int[]{position};
        }
        else {
            // Ids and positions are read from the same map in two passes, so ids[i] and
            // positions[i] pair up only because the key and value views iterate in the same order.
            movingFolders.addAll(parent.adapter.selectedIds.keySet());
            fromPositions = new int[parent.adapter.selectedIds.values().size()];
            List<Integer> pos = new LinkedList<>();
            pos.addAll(parent.adapter.selectedIds.values());
            for (int i = 0; i < pos.size(); i++) {
                fromPositions[i] = pos.get(i);
            }
        }
        // A single given id always passes; only an empty selection reaches the toast.
        if (!movingFolders.isEmpty()) {
            long[] movingFolderList = new long[movingFolders.size()];
            for (int i = 0; i < movingFolders.size(); i++) {
                movingFolderList[i] = movingFolders.get(i);
            }
            Intent folderIntent = new Intent(parent.activity.getApplicationContext(), MoveToFolderActivity.class);
            folderIntent.putExtra("docIds", movingFolderList);
            folderIntent.putExtra("positions", fromPositions);
            parent.startActivityForResult(folderIntent, parent.moveRequestCode);
        }
        else {
            Toast.makeText(parent.activity, parent.y(R.string.error_no_docs_selected),
                Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens a dialog prefilled with the folder's current title. The id is looked up now and handed
     * to RenameClickListener along with the EditText, so the save step gets the id rather than the
     * position.
     */
    public static void renameFolder(final FolderListFragment parent, int position) {
        final Long id = parent.folders.get(position).id;
        androidx.appcompat.app.AlertDialog.Builder builder =
            new androidx.appcompat.app.AlertDialog.Builder(parent.activity);
        builder.setTitle("Edit File Name");
        final EditText input = new EditText(parent.activity);
        input.setText(parent.folders.get(position).getTitle());
        // setSelectAllOnFocus covers later focus gains, while selectAll selects the text right
        // away so typing replaces the old name.
        input.setSelectAllOnFocus(true);
        input.selectAll();
        input.setLayoutParams(new LinearLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT)
        );
        builder.setView(input);
        builder.setPositiveButton("Save", new RenameClickListener(parent,input, id));
        builder.setNegativeButton("Cancel", new CancelClickListener(parent));
        builder.show();
    }

    /**
     * Initializes the UI.
     */
    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {
        final View root = super.onCreateView(inflater, container, savedInstanceState);

        activity = (MainActivity) h();
        bottomIconsLayout = (LinearLayout) root.findViewById(R.id.bottom_icons_folder);

        // Each bulk action is wired on its container, icon and label, so a tap anywhere on the
        // button runs the same kind of listener; each view gets its own instance.
        LinearLayout ll_del = (LinearLayout) bottomIconsLayout.findViewById(R.id.ll_del);
        ll_del.setOnClickListener(new DeleteClickListener());
        ImageView imgFolderDel = (ImageView) bottomIconsLayout.findViewById(R.id.del_folder);
        imgFolderDel.setOnClickListener(new DeleteClickListener());
        TextView delFolder = (TextView) bottomIconsLayout.findViewById(R.id.tv_delete_folder);
        delFolder.setOnClickListener(new DeleteClickListener());

        // This bar always offers move and never offers download.
        LinearLayout ll_move_folder = (LinearLayout) bottomIconsLayout.findViewById(R.id.ll_move_folder);
        ll_move_folder.setVisibility(View.VISIBLE);
        ll_move_folder.setOnClickListener(new MoveClickListener());
        ImageView imgFolderMove = (ImageView) bottomIconsLayout.findViewById(R.id.iv_move_folder);
        imgFolderMove.setOnClickListener(new MoveClickListener());
        TextView moveFolder = (TextView) bottomIconsLayout.findViewById(R.id.tv_move_folder);
        moveFolder.setOnClickListener(new MoveClickListener());

        LinearLayout ll_downloads = (LinearLayout) bottomIconsLayout.findViewById(R.id.ll_download);
        ll_downloads.setVisibility(View.GONE);

        LinearLayout ll_share_folder = (LinearLayout) bottomIconsLayout.findViewById(R.id.ll_share_folder);
        ll_share_folder.setOnClickListener(new ShareClickListener());
        ImageView imgFolderShare = (ImageView) bottomIconsLayout.findViewById(R.id.imgShare_folder);
        imgFolderShare.setOnClickListener(new ShareClickListener());
        TextView shareFolder = (TextView) bottomIconsLayout.findViewById(R.id.tv_share_folder);
        shareFolder.setOnClickListener(new ShareClickListener());

        LinearLayout ll_more = (LinearLayout) bottomIconsLayout.findViewById(R.id.ll_more);
        ll_more.setOnClickListener(new MoreClickListener());
        ImageView imgMore = (ImageView) bottomIconsLayout.findViewById(R.id.iv_more_options);
        imgMore.setOnClickListener(new MoreClickListener());
        TextView moreOption = (TextView) bottomIconsLayout.findViewById(R.id.tv_more_options);
        moreOption.setOnClickListener(new MoreClickListener());

        fab = (FloatingActionButton) root.findViewById(R.id.fab);
        final RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);
        recyclerView.setBackgroundColor(h().getColor(R.color.notifTextbg));

        final ScrollView rl_nodocs = (ScrollView) root.findViewById(R.id.rl_nodocs);
        final TextView nodocs = (TextView) root.findViewById(R.id.nodocs);
        Bundle args = g;

        // Must be set before LoadFoldersTask starts, because doInBackground passes listKey to
        // listFolders.
        listKey = args != null ? args.getInt("listKey") : 4;

        if (! C) {
            C = true;
            if (B() && (! z)) {
                t_2.m();
            }
        }

        Button view_docs = (Button) root.findViewById(R.id.card_view_docs);
        Button view2_docs = (Button) root.findViewById(R.id.card_view2_docs);
        Button view3_docs = (Button) root.findViewById(R.id.card_view3_docs);

        // The load starts after every bar listener is attached. The result views are passed in so
        // onPostExecute can switch between the list and the empty panel. The root is returned
        // before loading ends, so folders, allFolders and adapter may still hold initial values
        // when the view first appears.
        LoadFoldersTask loadFoldersTask = new LoadFoldersTask(
            recyclerView, rl_nodocs, nodocs, view_docs, view2_docs, view3_docs);
        loadFoldersTask.execute(new Void[0]);

        return root;
    }

    @Override
    public Long getSourceId() {
        // No source id applies to this list; callers always get null.
        return null;
    }

    @Override
    public void onActivityResult(
        int requestCode,
        int resultCode,
        Intent data) {
        // Only successful results of the move request are handled; cancellations and other
        // requests return without navigating or showing the snackbar.
        if (requestCode != moveRequestCode ||
            resultCode != Activity.RESULT_OK) {
            return;
        }
        // Opens the target folder, or the home list if no folder was returned.
        long primaryFolderId = data.getLongExtra(
            "folderId", -1L);
        // getLongExtra yields -1 when "folderId" is absent, so only a positive id opens a folder;
        // -1, 0 or any negative value goes to showHome.
        if (primaryFolderId > 0) {
            activity.showFolderEditor(primaryFolderId);
        }
        else {
            activity.showHome(4, false, 0);
        }
        // The snackbar follows either navigation branch.
        activity.showSnackbar(activity.getString(R.string.toast_document_moved));
    }

    /**
     * Asks for confirmation, then on Yes handles the folders at the given indexes of folders in
     * two parts: record deletions go to DeleteFoldersTask in the background, while the matching
     * DocumentInfo entries leave folders and allFolders at once. Indexes are resolved when Yes is
     * pressed, not when the dialog opens.
     */
    public void deleteFolders(final int... itemIndexes) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(
            y(R.string.delete_file));
        String alertMsg = y(R.string.confirm_delete);
        builder.setMessage(alertMsg);
        builder.setPositiveButton(
            y(R.string.yes_delete),
            new DialogInterface.OnClickListener() {
                public void onClick(
                    DialogInterface dialog,
                    int which
                ) {
                    LinkedList<RecordIds> ids = new LinkedList<>();
                    for (int itemIndex : itemIndexes) {
                        // Indexes at or past the end of folders are skipped: indexes {0, 7} on a
                        // 3-row list act only on row 0. One analytics event is logged for each
                        // accepted index.
                        if (itemIndex < folders.size()) {
                            AppUtils.logEvent(h().getApplicationContext(), "select_item", "delFolder", null);
                            // Each record carries only the folder id; DeleteFoldersTask picks its
                            // delete call by the first non-null of the record's id, parentId and
                            // timestamp fields.
                            ids.add(new RecordIds(
                                null, folders.get(itemIndex).id,
                                null, null)
                            );
                        }
                    }
                    RecordIds[] folderList = new RecordIds[ids.size()];
                    for (int i = 0; i < ids.size(); i++) {
                        folderList[i] = ids.get(i);
                    }
                    DeleteFoldersTask task = new DeleteFoldersTask();
                    task.execute(folderList);

                    // Entries are collected before any removal, so removing one does not shift the
                    // indexes of the rest; removeAll then drops them by equality.
                    LinkedList<DocumentInfo> deleteList = new LinkedList<>();
                    for (int itemIndex : itemIndexes) {
                        if (itemIndex < folders.size()) {
                            deleteList.add(folders.get(itemIndex));
                        }
                    }
                    // Rows disappear from the lists before the background deletes have necessarily
                    // finished.
                    folders.removeAll(deleteList);
                    allFolders.removeAll(deleteList);
                    adapter.b.b();

                    dialog.dismiss();
                }
            }
        );
        builder.setNegativeButton(
            y(R.string.no),
            DialogCancelListener.instance);
        builder.show();
    }

    /**
     * Builds the share popup for one folder, adds its size to the PNG and PDF entry titles, and
     * hands the folder and the bottom sheet to ShareSheetMenuListener.
     */
    public void showShareMenu(View view, final int pos, BottomSheetDialog shareDialog) {
        PopupMenu popupMenu = new PopupMenu(h(), view);
        popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());
        DocumentInfo docInfo = folders.get(pos);
        double docMb = (double) docInfo.size;
        String docSizeStr = "";
        // size is in bytes and is divided by 1024*1024, then printed with up to two decimals:
        // 3,670,016 bytes gives "(3.5MB)". A size of 0 or less leaves the titles unchanged.
        if (docMb > 0) {
            docSizeStr = "(" + new DecimalFormat("#.##").format(docMb / (1024 * 1024)) + "MB)";
        }
        MenuItem pgShare = popupMenu.getMenu().findItem(R.id.menu_pngShare);
        pgShare.setTitle(pgShare.getTitle() + docSizeStr);
        MenuItem pdfShare = popupMenu.getMenu().findItem(R.id.menu_pdfShare);
        pdfShare.setTitle(pdfShare.getTitle() + docSizeStr);
        popupMenu.setOnMenuItemClickListener(
            new ShareSheetMenuListener(
                this, docInfo, shareDialog
            )
        );
        popupMenu.show();
    }

    /**
     * Saves each page image in order. The second argument is true only for the last page, so 3
     * pages pass false, false, true; a folder with no pages makes no calls.
     */
    public void saveFolderAsImages(int folderListIndex) {
        DocumentInfo document = folders.get(folderListIndex);
        List<PageEntry> pages = document.pages;
        for (int pageIndex = 0; pageIndex < pages.size(); pageIndex++) {
            activity.saveImage(
                pages.get(pageIndex).name,
                pageIndex == pages.size() - 1,
                "saveFolderAsImage", "homepage", document.getTitle(), pageIndex
            );
        }
    }

    /**
     * Exports the folder at this index of the current, possibly filtered, folders list as a PDF
     * through the activity, passing its id, subtitle, title and page count.
     */
    public void saveFolderAsPdf(int folderListIndex) {
        DocumentInfo folderInfo = folders.get(folderListIndex);
        activity.exportPdf(
            folderInfo.id,
            folderInfo.subtitle,
            folderInfo.getTitle(),
            folderInfo.pageCount, "homePage", true,
            "downloadpdf");
    }

    /**
     * Opens the same watermark dialog that onWatermarkClicked opens.
     */
    public void handleEmptyViewClick() {
        showWatermarkDialog();
    }

    /**
     * Shows a dialog for the watermark text stored in Prefs under "watermark", prefilled when a
     * non-empty value exists. Submit saves and closes only when the text passes validation;
     * otherwise the error view shows and the dialog stays open. The cancel icon closes without
     * saving.
     */
    public void showWatermarkDialog() {
        final android.app.Dialog dialog = new android.app.Dialog(h());
        // A transparent window background leaves only the inflated layout visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.watermark_dialog);
        dialog.setCancelable(true);
        final EditText et_watermark = (EditText) dialog.findViewById(R.id.et_watermark);
        String currentWatermark = Prefs.get(h().getApplication(), "watermark");
        if (currentWatermark != null && (!currentWatermark.isEmpty()))
            et_watermark.setText(currentWatermark);
        Button tv_submit = (Button) dialog.findViewById(R.id.tv_submit_dialog);
        final TextView tv_error_wmtext = (TextView) dialog.findViewById(R.id.error_watermark);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The error is hidden at the start of each attempt so it only reflects the latest
                // input.
                tv_error_wmtext.setVisibility(View.GONE);
                String watermark_text = et_watermark.getText().toString();
                // Accepted input is either empty, which clears the watermark, or contains at least
                // one non-space character; "   " is rejected. Only the space character is
                // stripped, so other whitespace counts as content.
                if (watermark_text != null && (watermark_text.isEmpty()
                    || !watermark_text.replaceAll(" ", "").isEmpty())) {
                    // The limit counts every character, spaces included: 30 characters pass, 31
                    // show the error.
                    if (watermark_text.length() <= 30) {
                        Prefs.put(h().getApplication(), "watermark", watermark_text);
                        // The stored value is read back and logged verbosely under
                        // SettingsFragment's simple name.
                        String value = Prefs.get(h().getApplication(), "watermark");
                        Log.v(SettingsFragment.class.getSimpleName(), value);
                        // An empty save is logged as "removed"; otherwise the watermark text
                        // itself is logged.
                        if (watermark_text.isEmpty()) {
                            AppUtils.logEvent(h().getApplicationContext(), "select_item", "watermark", "removed");
                        }
                        else {
                            AppUtils.logEvent(h().getApplicationContext(), "select_item", "watermark", watermark_text);
                        }
                        dialog.dismiss();
                    }
                    else {
                        tv_error_wmtext.setVisibility(View.VISIBLE);
                    }
                }
                else {
                    tv_error_wmtext.setVisibility(View.VISIBLE);
                }
            }
        });
        ImageView btnCancel = (ImageView) dialog.findViewById(R.id.cancel_watermark);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }

        });
        dialog.show();
    }

    /**
     * Bulk delete: copies the selected positions into an index array for deleteFolders, then
     * replaces the selection map with an empty one. The selection is cleared as soon as the
     * confirmation dialog opens, whether or not the user confirms.
     */
    public class DeleteClickListener implements View.OnClickListener {
        private DeleteClickListener() {}

        @Override
        public void onClick(View view) {
            LinkedList<Integer> rm_folders = new LinkedList<>(adapter.selectedIds.values());
            // With nothing selected the tap does nothing and shows no message.
            if (!rm_folders.isEmpty()) {
                int[] indexes = new int[rm_folders.size()];
                for (int i = 0; i < rm_folders.size(); i++) {
                    indexes[i] = rm_folders.get(i);
                }
                deleteFolders(indexes);
                adapter.selectedIds = new HashMap<>();
            }
        }
    }

    /**
     * Bulk move: a null id with -1 makes moveFolders use the current selection.
     */
    public class MoveClickListener implements View.OnClickListener {
        private MoveClickListener() {}

        @Override
        public void onClick(View view) {
            moveFolders(FolderListFragment.this, null, -1);
        }
    }

    /**
     * Bulk share popup: collects the selected folders, sums their sizes for the menu titles and
     * passes the list to FolderShareMenuListener. Positions go through a HashSet, so duplicate
     * positions collapse and the folder order follows set iteration, not selection order.
     */
    public class ShareClickListener implements View.OnClickListener {
        /**
         * Public reference to the enclosing fragment, available to FolderShareMenuListener, which
         * is built with this listener.
         */
        public final FolderListFragment host = FolderListFragment.this;
        private ShareClickListener() {}

        @Override
        public void onClick(View view) {
            PopupMenu popupMenu = new PopupMenu(h(), view);
            popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());
            Set<Integer> indexes = new HashSet<>(adapter.selectedIds.values());
            LinkedList<DocumentInfo> selectedFolders = new LinkedList<>();
            long size = 0;
            for (Integer idx : indexes) {
                DocumentInfo folder = folders.get(idx);
                selectedFolders.add(folder);
                size += folder.size;
            }
            String docSizeStr = "";
            // The total is converted as in showShareMenu: two folders of 1,048,576 bytes each show
            // "(2MB)"; a total of 0 leaves the titles unchanged.
            if (size > 0) {
                docSizeStr = "(" + new DecimalFormat("#.##").format(((double) size) / (1024 * 1024)) + "MB)";
            }
            MenuItem pgShare = popupMenu.getMenu().findItem(R.id.menu_pngShare);
            pgShare.setTitle(pgShare.getTitle() + docSizeStr);
            MenuItem pdfShare = popupMenu.getMenu().findItem(R.id.menu_pdfShare);
            pdfShare.setTitle(pdfShare.getTitle() + docSizeStr);
            popupMenu.setOnMenuItemClickListener(new FolderShareMenuListener(ShareClickListener.this, selectedFolders));
            popupMenu.show();
        }
    }

    /**
     * Opens the merge_menu popup anchored on the tapped view; FolderMoreMenuListener gets this
     * listener and the anchor.
     */
    public class MoreClickListener implements View.OnClickListener {
        public final FolderListFragment host = FolderListFragment.this;
        private MoreClickListener() {}

        @Override
        public void onClick(View view) {
            PopupMenu popup = new PopupMenu(h(), view);
            popup.getMenuInflater().inflate(R.menu.merge_menu, popup.getMenu());
            popup.setOnMenuItemClickListener(new FolderMoreMenuListener(MoreClickListener.this, view));
            popup.show();
        }
    }

    /**
     * Leaves selection mode: clears the selection, shows the bottom bar's counterpart state
     * through onSelectionModeChanged(false), and swaps the alternate bar back for the main one. Before
     * an adapter exists, only the activity flag is reset.
     */
    public class BackClickListener implements View.OnClickListener {
        private BackClickListener() {}

        @Override
        public void onClick(View view) {
            if (adapter == null) {
                activity.isAltBarVisible = false;
            }
            else {
                adapter.clearSelection();
                adapter.b.b();
            }
            // Passing false hides the bottom action bar and shows the fab again.
            callbacks.onSelectionModeChanged(false);
            // topBar must be set before this runs; altTopBar may be null and is then left alone.
            topBar.setVisibility(View.VISIBLE);
            if (altTopBar != null) {
                    // INVISIBLE rather than GONE keeps the bar's space in the layout.
                    altTopBar.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Deletes records in the background. Each record is handled by its first non-null field in the
     * order id, parentId, timestamp, calling deletePage, deleteFolder or deleteTag; null records
     * and records with all three null are skipped. No UI update follows, because deleteFolders has
     * already removed the rows.
     */
    public class DeleteFoldersTask extends AsyncTask {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // The cast holds because deleteFolders passes a RecordIds[] as the varargs array of
            // execute.
            for (RecordIds record : (RecordIds[]) params) {
                if (record != null) {
                    if (record.id != null) {
                        activity.scannerController.deletePage(record.id);
                    }
                    else if (record.parentId != null) {
                        activity.scannerController.deleteFolder(record.parentId);
                    }
                    else if (record.timestamp != null) {
                        activity.scannerController.deleteTag(record.timestamp);
                    }
                }
            }
            return null;
        }
    }

    /**
     * Loads folders for listKey in the background, then on the main thread shows either the empty
     * panel or a new adapter, and finally dismisses the progress shown in onPreExecute.
     */
    public class LoadFoldersTask extends AsyncTask {
        public final FolderListFragment fragment = FolderListFragment.this;
        public LoadFoldersTask(
            RecyclerView recyclerView,
            ScrollView rl_nodocs,
            TextView nodocs,
            Button view_docs,
            Button view2_docs,
            Button view3_docs) {
            this.recyclerView = recyclerView;
            this.rl_nodocs = rl_nodocs;
            this.nodocs = nodocs;
            this.view_docs = view_docs;
            this.view2_docs = view2_docs;
            this.view3_docs = view3_docs;
        }

        protected Object doInBackground(Object[] voids) {
            ScannerController ctrl = activity.scannerController;
            // folders and allFolders are assigned on the background thread and become the same
            // list object; the returned list is what onPostExecute receives.
            folders = ctrl.listFolders(listKey);

            // homeReady is replaced with a new flag that is true when the controller has at least
            // one tag.
            activity.homeReady = new AtomicBoolean(!ctrl.getTags().isEmpty());
            allFolders = folders;
            return folders;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            AppUtils.showProgress(activity, null);
        }

        @Override
        protected void onPostExecute(
            final Object folders) {
            super.onPostExecute(folders);
            // An empty result shows the welcome panel and hides the list and search box; no
            // adapter is created here.
            if (((List<DocumentInfo>) folders).isEmpty()) {
                recyclerView.setVisibility(View.GONE);
                rl_nodocs.setVisibility(View.VISIBLE);
                if (searchView != null) {
                    searchView.setVisibility(View.GONE);
                }
                // The text and the buttons each sit in their own try, so an IllegalStateException
                // while setting the text still lets the buttons be wired.
                try {
                    nodocs.setText(Html.fromHtml(y(R.string.welcome)));
                    nodocs.setVisibility(View.VISIBLE);
                    rl_nodocs.findViewById(R.id.docs_iv).setVisibility(View.VISIBLE);
                }
                catch (IllegalStateException ignored) {}
                try {
                    view_docs.setOnClickListener(new ShareAppClickListener(this));
                    view2_docs.setOnClickListener(new EmptyViewClickListener(this));
                    view3_docs.setOnClickListener(new LanguageClickListener(this));
                }
                catch (IllegalStateException ignored) {}
            }
            else {
                if (rl_nodocs != null) {
                    rl_nodocs.setVisibility(View.GONE);
                }
                recyclerView.setVisibility(View.VISIBLE);
                // A new adapter is built on every non-empty load over the loaded list, with the
                // callbacks and both top bars.
                adapter = new DocsListAdapter(
                    (List<DocumentInfo>) folders, callbacks,
                    FolderListFragment.this, topBar, altTopBar
                );
                recyclerView.setAdapter(adapter);
                adapter.b.b();
            }
            // Stores the folder count on every fifth folder while the home screen is shown and no rating was given.
            if (showRatingPrompt) {
                int size = ((List<DocumentInfo>) folders).size();
                // size > 0 with size % 5 == 0 admits 5, 10, 15 and so on; once "ratingDone" is
                // set, nothing is written.
                if (size > 0 && size % 5 == 0 && !Prefs.getBoolean(activity.scannerController, "ratingDone")) {
                    String rateCount = Prefs.get(activity.scannerController, "rateDialogCount");
                    // The count is written only when it differs from the stored one: 10 folders
                    // with "rateDialogCount" at "5" store "10", while a later load with 10 writes
                    // nothing.
                    if (rateCount == null || rateCount.isEmpty() || size != Integer.valueOf(rateCount)) {
                        Fragment fragment = activity.m().G(R.id.home_activity_frame);
                        // getClass().equals requires the fragment in home_activity_frame to be
                        // exactly HomeFragment, not a subclass, and the activity must not be
                        // finishing or destroyed.
                        if (!activity.isFinishing() && !activity.isDestroyed() && fragment != null
                            && fragment.getClass().equals(HomeFragment.class)) {
                            Prefs.put(activity.scannerController, "rateDialogCount", "" + size);
                        }
                    }
                }
            }
            // Runs on both branches, after the rating check.
            AppUtils.dismissProgress();
        }
        RecyclerView recyclerView;
        ScrollView rl_nodocs;
        TextView nodocs;
        Button view_docs;
        Button view2_docs;
        Button view3_docs;
    }
    /**
     * Handlers passed to each DocsListAdapter. While selection mode is on, most of them return at
     * once; document taps and document more-taps toggle that row's selection instead.
     */
    public GalleryCallbacks callbacks = new GalleryCallbacks() {

        @Override
        public void onLanguageClicked() {
            if (adapter.selectionMode){
                return;
            }
            ((MainActivity)h()).showLanguageDialog();
        }

        @Override
        public void onFolderMoreClicked(
            FolderViewHolder folderViewHolder,
            final int itemPosition) {

            if (adapter.selectionMode){
                return;
            }

            // The popup anchors on the row's more icon, and FolderItemMenuListener receives the
            // row position.
            PopupMenu popup = new PopupMenu(activity, folderViewHolder.moreIcon);
            popup.getMenuInflater().inflate(R.menu.add_folder_menu, popup.getMenu());
            popup.setOnMenuItemClickListener(new FolderItemMenuListener(
                FolderListFragment.this, itemPosition
            ));
            popup.show();
        }

        @Override
        public void onFolderClicked(
            int gridItemPosition) {
            if (adapter.selectionMode){
                return;
            }
            // The position resolves through folders, so after a search it refers to the filtered
            // list.
            Long id = folders.get(gridItemPosition).id;
            activity.navigateToFolder(
                id, true
            );
        }

        @Override
        public void onWatermarkClicked() {
            if (adapter.selectionMode){
                return;
            }
            showWatermarkDialog();
        }

        @Override
        public void onDocumentClicked(
            int index,
            String position) {
            if (adapter.selectionMode){
                toggleSelection(index);
            }
            else if (index < folders.size()) {
                activity.openFolderById(folders.get(index).id, position);
            }
        }

        // Flips the row's selected flag in place, then calls adapter.b.c for that single index.
        private void toggleSelection(int index) {
            DocumentInfo item  = folders.get(index);
            if(item.selected){
                folders.get(index).selected = false;
            }else {
                folders.get(index).selected = true;
            }
            adapter.b.c(index, 1, null);
        }

        @Override
        public void onDocumentMoreClicked(
            final int index,
            DocumentViewHolder holder) {

            if (adapter.selectionMode){
                toggleSelection(index);
            }
            else {
                // Builds a bottom sheet of actions for this row. Each action is wired on its
                // container, icon and label with the same effect. Every action except share
                // dismisses the sheet itself; share passes the sheet on to showShareMenu.
                BottomSheetDialog dialog = new BottomSheetDialog(activity, 0);
                View dialogView =
                    LayoutInflater.from(activity).
                        inflate(R.layout.bottom_sheet, null);
                TextView folderName = dialogView.findViewById(R.id.tv_folder_type);
                folderName.setText(folders.get(index).getTitle());

                RelativeLayout shareFolder = dialogView.findViewById(R.id.ll_sharefolder);
                shareFolder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // All three share targets anchor the popup on the container view, even
                        // when the icon or label was tapped.
                        showShareMenu(shareFolder, index, dialog);
                    }
                });

                dialogView.findViewById(R.id.tv_sharefolder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showShareMenu(shareFolder, index, dialog);
                    }
                });
                dialogView.findViewById(R.id.iv_sharefolder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showShareMenu(shareFolder, index, dialog);
                    }
                });

                // Here the size gets a leading space and a space before MB: 1,572,864 bytes give "
                // (1.5 MB)". It is appended to both save labels only when the size is positive.
                double docMb = (double) folders.get(index).size;
                String docSizeStr = "";
                if (docMb > 0) {
                    docMb = docMb / (1024 * 1024);
                    DecimalFormat df = new DecimalFormat("#.##");
                    docSizeStr = " (" + df.format(docMb) + " MB)";
                }
                TextView save_as_pdf = (TextView) dialogView.findViewById(R.id.tv_save_as_pdf);
                if (! docSizeStr.isEmpty()) {
                    save_as_pdf.setText(save_as_pdf.getText() + docSizeStr);
                }

                save_as_pdf.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveFolderAsPdf(index);
                        dialog.dismiss();
                    }
                });

                dialogView.findViewById(R.id.ll_save_as_pdf).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveFolderAsPdf(index);
                        dialog.dismiss();
                    }
                });

                dialogView.findViewById(R.id.iv_save_as_pdf).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveFolderAsPdf(index);
                        dialog.dismiss();
                    }
                });

                TextView save_as_image = (TextView) dialogView.findViewById(R.id.tv_save_docs_to_gallery);
                if (! docSizeStr.isEmpty()) {
                    save_as_image.setText(save_as_image.getText() + docSizeStr);
                }

                save_as_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveFolderAsImages(index);
                        dialog.dismiss();
                    }
                });

                dialogView.findViewById(R.id.ll_save_docs_to_gallery).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveFolderAsImages(index);
                        dialog.dismiss();
                    }
                });

                dialogView.findViewById(R.id.iv_save_docs_to_gallery).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveFolderAsImages(index);
                        dialog.dismiss();
                    }
                });

                dialogView.findViewById(R.id.ll_rename).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        renameFolder(FolderListFragment.this, index);
                        dialog.dismiss();
                    }
                });

                dialogView.findViewById(R.id.iv_rename).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        renameFolder(FolderListFragment.this, index);
                        dialog.dismiss();
                    }
                });

                dialogView.findViewById(R.id.tv_rename).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        renameFolder(FolderListFragment.this, index);
                        dialog.dismiss();
                    }
                });

                // Move reads the id when tapped, so it acts on whatever row sits at this index in
                // folders at that moment.
                dialogView.findViewById(R.id.ll_movefolder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        moveFolders(FolderListFragment.this, folders.get(index).id, index);
                        dialog.dismiss();
                    }
                });

                dialogView.findViewById(R.id.iv_movefolder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        moveFolders(FolderListFragment.this, folders.get(index).id, index);
                        dialog.dismiss();
                    }
                });

                dialogView.findViewById(R.id.tv_movefolder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        moveFolders(FolderListFragment.this, folders.get(index).id, index);
                        dialog.dismiss();
                    }
                });

                // Delete goes through the same confirmation dialog as the bulk delete, with this
                // one index.
                dialogView.findViewById(R.id.ll_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteFolders(index);
                        dialog.dismiss();
                    }
                });

                dialogView.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteFolders(index);
                        dialog.dismiss();
                    }
                });

                dialogView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteFolders(index);
                        dialog.dismiss();
                    }
                });

                dialog.setContentView(dialogView);
                dialog.show();
            }
        }

        @Override
        public void onShareAppClicked() {
            if (adapter.selectionMode){
                return;
            }

            // The analytics event is logged first, then plain text built from the app_share_title
            // and app_share_message strings goes out through a chooser.
            AppUtils.logEvent(h().getApplicationContext(), "select_item", "shareApp", "folderListEng");
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT, t().getString(R.string.app_share_title));
            String sAux = t().getString(R.string.app_share_message);
            i.putExtra(Intent.EXTRA_TEXT, sAux);
            C0(Intent.createChooser(i, "Share via"));
        }

        @Override
        public void onSelectionModeChanged(Boolean selectionMode) {
            // The bottom action bar and the fab are always set to opposite visibility.
            if (selectionMode) {
                bottomIconsLayout.setVisibility(View.VISIBLE);
                fab.setVisibility(View.GONE);
            } else {
                bottomIconsLayout.setVisibility(View.GONE);
                fab.setVisibility(View.VISIBLE);
            }

        }
    };
}
