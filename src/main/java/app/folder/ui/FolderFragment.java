/*
 * Shows the pages of one folder as a two-column grid and lets the user reorder them by dragging,
 * select them, and delete, download or share the selection. P loads the pages off the UI thread
 * into folders, and the adapter then keeps that same list as its items, so drag reorders and
 * select-all change the very list the grid binds from. Selection is held twice: in each page's
 * checked flag and in selectedPositions, keyed by page id, which the adapter brings back in line
 * on every bind. initSelectionHeader has to run before any selection-mode code, because that code
 * uses the header views it looks up.
 */
package app.folder.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AppUtils;
import app.data.model.PageEntry;
import app.data.model.RecordIds;

import talvaria.scanner.pdf.converter.R;
import talvaria.scanner.pdf.converter.view.activities.MainActivity;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;
import com.mikepenz.iconics.view.IconicsImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * folderId and folderName are set only by the two-argument constructor, and the no-arg one leaves
 * them null; folderId is what getSourceId returns and what the page loader and the export
 * runnables read.
 */
public class FolderFragment extends BaseFragment {

    public Long folderId;
    public String folderName;
    public RecyclerView recyclerView;
    public RelativeLayout normalHeader;
    public MainActivity activity;
    /**
     * Assigned and filled on the load task's worker thread, then handed to FolderAdapter as its
     * items, so both names refer to one list.
     */
    public List<PageEntry> folders;
    public FolderAdapter adapter;
    /**
     * Download and share collect checked pages only while this is true.
     */
    public boolean selectionMode = false;
    /**
     * Starts true. While it is true, selection icons are not drawn and select-all is ignored, and
     * onPostExecute passes recyclerView to itemTouchHelper.i.
     */
    public boolean needsReload = true;
    /**
     * Maps page id to list position for each selected page; keying by id lets a re-bind of the
     * same page overwrite its entry instead of adding one. Delete uses the values, while download
     * and share only test the map for emptiness.
     */
    public Map<Long, Integer> selectedPositions;
    public RelativeLayout selectionHeader;
    public TextView selectedCountText;
    public TextView selectAllText;
    public ImageView backButtonAlt;
    public MaterialCardView doneCard2;
    public IconicsImageView doneButton, addMorePagesButton;
    /**
     * Tells the next select-all tap to unselect instead; exitSelectionMode resets it.
     */
    public boolean allSelected = false;
    public a.v.b.o itemTouchHelper;
    public LinearLayout bottomIconsLayout;
    public TextView folderMessage;

    public static final int DEFAULT_FLAGS = 0;
    /**
     * Translucent black foreground (alpha 0x33 of 0xFF) laid over the dragged page and the page
     * under it.
     */
    public static final int DRAG_HIGHLIGHT = 0x33000000;

    /**
     * One callback instance holds the drag state in its fields across calls, and it is reused when
     * the helper is rebuilt after loading.
     */
    public a.v.b.o.g_2 touchCallback = new PageUpdateHolder();

    public class PageUpdateHolder extends a.v.b.o.g_2 {
        public final FolderFragment owner = FolderFragment.this;
        /**
         * -1 means no drag is recorded; a(...) sets both back to -1 after each pass that gets past
         * its layout check.
         */
        public int fromPosition = -1, toPosition = -1;
        public RecyclerView.d0 fromHolder = null;
        public RecyclerView.d0 toHolder = null;
        public RecyclerView.d0 nextDownHolder = null;

        public PageUpdateHolder() {
            super(51, 0);
        }

        // Records where the drag started and the page it is over now, marking both; the list
        // itself is changed only on release.
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.d0 viewHolder, RecyclerView.d0 target) {
            // Only the first onMove of a drag sets the start, so later moves over other pages keep
            // the original position and holder.
            if (fromPosition == -1) {
                fromPosition = viewHolder.e();
                fromHolder = viewHolder;
                fromHolder.b.setForeground(new ColorDrawable(DRAG_HIGHLIGHT));
            }
            // The previous target loses its highlight unless it is the dragged page itself, which
            // keeps its mark.
            if (toHolder != null && toHolder != fromHolder) {
                toHolder.b.setForeground(null);
            }
            toPosition = target.e();
            toHolder = target;
            toHolder.b.setForeground(new ColorDrawable(DRAG_HIGHLIGHT));
            // Returning false leaves the adapter unchanged during the drag; only positions and
            // highlights are tracked.
            return false;
        }

        @Override
        public void a(RecyclerView recyclerView, RecyclerView.d0 viewHolder) {
            // Returns before any reset while a layout pass runs, so the recorded positions and
            // highlights stay as they are until a later call.
            if(recyclerView.isComputingLayout())
                return;

            // With no start, no target, or a drop on its own place there is nothing to move, so
            // only highlights and state are cleared.
            if (fromPosition == -1 || toPosition == -1 || fromPosition == toPosition) {
                if (fromHolder != null && fromHolder.b != null)
                    fromHolder.b.setForeground(null);
                if (toHolder != null && toHolder.b != null)
                    toHolder.b.setForeground(null);
                fromHolder = null;
                toHolder = null;
                fromPosition = -1;
                toPosition = -1;
            } else {
                // iterFrom to iterTo is the span whose positions shift, whichever way the page
                // moved; a move from 4 to 1 gives the span 1 to 4.
                int iterFrom = fromPosition;
                int iterTo = toPosition;
                if (fromPosition > toPosition) {
                    iterFrom = toPosition;
                    iterTo = fromPosition;
                }

                // Remove, then insert at toPosition: with [A,B,C,D,E] a move from 4 to 1 gives
                // [A,E,B,C,D], and a move from 1 to 4 gives [A,C,D,E,B].
                PageEntry page = folders.get(fromPosition);
                folders.remove(fromPosition);
                folders.add(toPosition, page);


                // Both holders are set here because onMove records each position together with its
                // holder.
                fromHolder.b.setForeground(null);
                toHolder.b.setForeground(null);


                recyclerView.getAdapter().b.b();


                // Stored orders are the positions, as new pages get the page count. The moved page
                // lies inside the span, so the loop replaces its first value.
                Map<Long, Integer> pageOrderMap = new HashMap<Long, Integer>();
                // For the move from 4 to 1 the map ends as E:1, B:2, C:3, D:4; pages outside the
                // span are not written.
                Long pageId = page.id;
                int pageOrder = toPosition;
                pageOrderMap.put(pageId, pageOrder);
                for (int i = iterFrom; i <= iterTo; i++) {
                    pageId = folders.get(i).id;
                    pageOrder = i;
                    pageOrderMap.put(pageId, pageOrder);
                }


                // The order map goes to UpdatePagesTask on a new thread, so the write does not run
                // on the thread handling the drop.
                new Thread(new UpdatePagesTask(this, pageOrderMap)).start();


                // the message text carries "10" where the new position goes
                activity.showSnackbar(FolderFragment.this.y(R.string.toast_scan_moved)
                        .replace("10",
                                (toPosition + 1) + ""));
                fromHolder = null;
                toHolder = null;
                AppUtils.logEvent(FolderFragment.this.h().getApplicationContext(), "select_item", "scansequence", null);
            }
            // Runs after either branch, so every pass that gets past the layout check ends with no
            // highlights, null holders and both positions at -1, ready for the next drag.
            if (fromHolder != null && fromHolder.b != null)
                fromHolder.b.setForeground(null);
            if (toHolder != null && toHolder.b != null)
                toHolder.b.setForeground(null);
            fromHolder = null;
            toHolder = null;
            fromPosition = -1;
            toPosition = -1;


        }
    }

    public FolderFragment() {
    }

    public FolderFragment(Long folderId, String folderName) {
        this.folderId = folderId;
        this.folderName = folderName;
    }


    @Override
    public Long getSourceId() {
        return this.folderId;
    }


    @Override
    public View P(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The root view comes from BaseFragment's P, and h() is cast to MainActivity, so this
        // fragment must be hosted by that activity.
        View rootView = super.P(inflater, container, bundle);
        activity = (MainActivity) h();
        FloatingActionButton fab = (FloatingActionButton) rootView.findViewById(R.id.fab);
        // The floating button is hidden and the done card shown; setBottomIconsVisible later swaps
        // the card with the bottom icons.
        fab.setVisibility(View.GONE);

        doneCard2 = (MaterialCardView) rootView.findViewById(R.id.done);
        doneCard2.setVisibility(View.VISIBLE);

        bottomIconsLayout = (LinearLayout) rootView.findViewById(R.id.bottom_icons_folder);
        // Full width, height from pointsBoundary, pinned to the parent's bottom above a dimen_45dp
        // margin.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, activity.getResources().getDimensionPixelSize(R.dimen.pointsBoundary));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.setMargins(0, 0, 0, activity.getResources().getDimensionPixelSize(R.dimen.dimen_45dp));
        bottomIconsLayout.setLayoutParams(params);
        // The row, icon and label of each action get their own listener, so a tap anywhere on an
        // action does the same thing; move and more are hidden.
        bottomIconsLayout.findViewById(R.id.ll_del).setOnClickListener(new DeleteClickListener());
        bottomIconsLayout.findViewById(R.id.del_folder).setOnClickListener(new DeleteClickListener());
        bottomIconsLayout.findViewById(R.id.tv_delete_folder).setOnClickListener(new DeleteClickListener());
        bottomIconsLayout.findViewById(R.id.ll_download).setOnClickListener(new DownloadClickListener());
        bottomIconsLayout.findViewById(R.id.iv_download).setOnClickListener(new DownloadClickListener());
        bottomIconsLayout.findViewById(R.id.tv_download).setOnClickListener(new DownloadClickListener());
        bottomIconsLayout.findViewById(R.id.ll_share_folder).setOnClickListener(new ShareClickListener());
        bottomIconsLayout.findViewById(R.id.imgShare_folder).setOnClickListener(new ShareClickListener());
        bottomIconsLayout.findViewById(R.id.tv_share_folder).setOnClickListener(new ShareClickListener());
        bottomIconsLayout.findViewById(R.id.ll_move_folder).setVisibility(View.GONE);
        bottomIconsLayout.findViewById(R.id.ll_more).setVisibility(View.GONE);

        folderMessage = (TextView) rootView.findViewById(R.id.folderMessage);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        doneButton = (IconicsImageView) rootView.findViewById(R.id.done_btn);
        // Both icons use GoogleMaterial glyphs, tinted white and padded by dimen_7dip on every
        // side.
        c.d.a.d_2 doneIcon = new c.d.a.d_2(h().getApplicationContext());
        doneIcon.h(GoogleMaterial.a_2.gmd_done);
        doneButton.setIcon(doneIcon);
        doneButton.setColorFilter(h().getApplicationContext().getColor(R.color.white));
        int margin = (int) t().getDimension(R.dimen.dimen_7dip);
        doneButton.setPadding(margin, margin, margin, margin);

        c.d.a.d_2 addIcon = new c.d.a.d_2(h().getApplicationContext());
        addIcon.h(GoogleMaterial.a_2.gmd_add);
        addMorePagesButton = (IconicsImageView) rootView.findViewById(R.id.add_more_pages);
        addMorePagesButton.setIcon(addIcon);
        addMorePagesButton.setColorFilter(h().getApplicationContext().getColor(R.color.white));
        addMorePagesButton.setPadding(margin, margin, margin, margin);

        doneButton.setOnClickListener(new FolderDoneClickListener(this));
        addMorePagesButton.setOnClickListener(new ScanClickListener(this));

        // Built before the load finishes; recyclerView is passed to it through i() later, in
        // onPostExecute when needsReload is set, or in exitSelectionMode.
        itemTouchHelper = new a.v.b.o(touchCallback);
        recyclerView.setLayoutManager(new GridLayoutManager(h(), 2));

        // Created fresh on each P, so selections do not outlive the view.
        selectedPositions = new HashMap<>();
        AsyncTask<Void, Void, List<PageEntry>> loadTask = new AsyncTask<Void, Void, List<PageEntry>>() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                AppUtils.showProgress(activity, null);
            }

            @Override
            public List<PageEntry> doInBackground(Void... data) {
                // A new list is assigned to folders and filled in place by loadFolderPages; this
                // same list is returned and becomes the adapter's items.
                folders = new LinkedList<PageEntry>();
                activity.scannerController.loadFolderPages(folderId, folders);
                return folders;
            }

            @Override
            public void onPostExecute(List<PageEntry> pages) {
                super.onPostExecute(pages);

                // An empty folder switches to FolderListFragment instead of showing an empty grid.
                if (pages.isEmpty()) {
                    activity.showFragment(new FolderListFragment(), false);
                } else {
                    adapter = new FolderAdapter(pages);
                    recyclerView.setAdapter(adapter);
                    // The folder message appears only when there are two or more pages.
                    if (pages.size() > 1) {
                        folderMessage.setVisibility(View.VISIBLE);
                    }
                    AppUtils.dismissProgress();
                }

                if (needsReload) {
                    if (itemTouchHelper != null && recyclerView != null) {
                        itemTouchHelper.i(recyclerView);
                    } else {
                        // If the helper is null, it is rebuilt from the same touchCallback before
                        // recyclerView is passed to i().
                        if (touchCallback != null && recyclerView != null) {
                            itemTouchHelper = new a.v.b.o(touchCallback);
                            itemTouchHelper.i(recyclerView);
                        }

                    }
                    if (recyclerView != null && recyclerView.getAdapter() != null) {
                        recyclerView.getAdapter().b.b();
                    }
                }
            }
        };

        // The load runs asynchronously and P returns before the pages arrive, so adapter is still
        // null until onPostExecute runs.
        loadTask.execute();
        // P does not set normalHeader, so the back arrow is wired only if it was assigned before P
        // runs.
        if (normalHeader != null) {
            normalHeader.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.onBackPressed();
                }
            });
        }

        return rootView;
    }

    /**
     * Each call leaves one of the bottom icons and the done card visible and the other gone.
     */
    public void setBottomIconsVisible(Boolean isSelectionMode) {
        if (isSelectionMode) {
            bottomIconsLayout.setVisibility(View.VISIBLE);
            doneCard2.setVisibility(View.GONE);
        } else {
            bottomIconsLayout.setVisibility(View.GONE);
            doneCard2.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Must run before selection mode is used: exitSelectionMode, select-all and the adapter's e()
     * all use the views it looks up here.
     */
    public void initSelectionHeader(RelativeLayout header) {
        selectionHeader = header;
        selectedCountText = header.findViewById(R.id.pageHeading_alt);
        selectAllText = header.findViewById(R.id.selectAll);
        selectAllText.setOnClickListener(new SelectAllClickListener());
        backButtonAlt = header.findViewById(R.id.iv_back_alt);
        backButtonAlt.setOnClickListener(new CancelClickListener());
    }

    public class DeleteClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Positions come from the map values, so their order follows the HashMap, not the
            // list, before they reach DeleteSelectedListener as an int array.
            List<Integer> selected = new LinkedList<>(selectedPositions.values());
            if (!selected.isEmpty()) {
                int[] selectedArray = new int[selected.size()];
                for (int i = 0; i < selected.size(); i++) {
                    selectedArray[i] = selected.get(i).intValue();
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(y(R.string.delete_file));
                builder.setMessage(y(R.string.confirm_delete));

                builder.setPositiveButton(
                        y(R.string.yes_delete),
                        new DeleteSelectedListener(FolderFragment.this, selectedArray));
                builder.setNegativeButton(
                        y(R.string.no),
                        new DeletePagesCancelListener());
                builder.show();
                selectedPositions.clear();
            }
        }
    }

    public class DownloadClickListener implements View.OnClickListener {
        // lets the popup menu listener reach this fragment
        public final FolderFragment owner = FolderFragment.this;

        @Override
        public void onClick(View v) {
            // There are two checks: the map must be non-empty, and then at least one page must be
            // checked while selectionMode is true. Failing either shows the same snackbar.
            if (selectedPositions.isEmpty()) {
                Snackbar.j(activity.contentBinding.rootLayout, "Select single file", Snackbar.LENGTH_LONG).k();
                return;
            }
            PopupMenu popup = new PopupMenu(activity, v);
            popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());

            List<Long> pageIds = new LinkedList<>();
            List<PageEntry> entries = new ArrayList<>();
            long fileSize = 0l;

            if (selectionMode) {
                // Walks folders in list order, so entries and pageIds follow the grid order rather
                // than the order of selection, and fileSize sums their sizes.
                for (PageEntry page : folders) {
                    if (page.checked) {
                        entries.add(page);
                        pageIds.add(page.id);
                        fileSize += page.size;
                    }
                }
            }
            if (entries.size() == 0) {
                Snackbar.j(activity.contentBinding.rootLayout, "Select single file", Snackbar.LENGTH_LONG).k();
                return;
            }
            String sizeText = "";
            // Sizes are shown in MB (1048576 bytes) with up to two decimals, so 1572864 bytes
            // gives "(1.5 MB)"; a zero total leaves the titles without a size.
            if (fileSize > 0) {
                double sizeInMB = fileSize / 1048576d;
                DecimalFormat df = new DecimalFormat("#.##");
                sizeText = df.format(sizeInMB) + " MB";
                sizeText = "(" + sizeText + ")";
            }
            // The titles are rebuilt from the download strings, replacing the ones in the menu
            // resource.
            popup.getMenu().findItem(R.id.menu_pngShare).setTitle(y(R.string.image_download) + sizeText);
            popup.getMenu().findItem(R.id.menu_pdfShare).setTitle(y(R.string.pdf_download) + sizeText);

            popup.setOnMenuItemClickListener(new DownloadMenuItemListener(this, pageIds, entries));
            popup.show();
        }
    }

    public class ShareClickListener implements View.OnClickListener {
        // lets the popup menu listener reach this fragment
        public final FolderFragment owner = FolderFragment.this;

        @Override
        public void onClick(View v) {
            // Uses the same selection checks, page collection and size text as download.
            if (selectedPositions.isEmpty()) {
                Snackbar.j(activity.contentBinding.rootLayout, "Select single file", Snackbar.LENGTH_LONG).k();
                return;
            }
            PopupMenu popup = new PopupMenu(h(), v);
            popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());

            List<Long> pageIds = new LinkedList<>();
            List<PageEntry> entries = new ArrayList<>();
            long fileSize = 0l;

            if (selectionMode) {
                for (PageEntry page : folders) {
                    if (page.checked) {
                        entries.add(page);
                        pageIds.add(page.id);
                        fileSize += page.size;
                    }
                }
            }
            if (entries.size() == 0) {
                Snackbar.j(activity.contentBinding.rootLayout, "Select single file", Snackbar.LENGTH_LONG).k();
                return;
            }
            String sizeText = "";
            if (fileSize > 0) {
                double sizeInMB = fileSize / 1048576d;
                DecimalFormat df = new DecimalFormat("#.##");
                sizeText = df.format(sizeInMB) + " MB";
                sizeText = "(" + sizeText + ")";
            }
            MenuItem pngItem = popup.getMenu().findItem(R.id.menu_pngShare);
            // Unlike download, the size is appended to the titles the menu resource already has.
            pngItem.setTitle(pngItem.getTitle() + sizeText);
            MenuItem pdfItem = popup.getMenu().findItem(R.id.menu_pdfShare);
            pdfItem.setTitle(pdfItem.getTitle() + sizeText);

            popup.setOnMenuItemClickListener(new SharePopupMenuListener(this, pageIds, entries));
            popup.show();
        }
    }


    public class CancelClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            exitSelectionMode();
        }

    }

    /**
     * Needs folders, adapter, selectionHeader and selectAllText in place. It clears every checked
     * flag and the id map so both selection records are empty, restores the normal header and the
     * done card, and passes recyclerView to itemTouchHelper.i again.
     */
    public void exitSelectionMode() {
        for (PageEntry page : folders
                ) {
            page.checked = false;
        }
        selectionMode = false;

        if (normalHeader != null) {
            normalHeader.setVisibility(View.VISIBLE);
        }
        // INVISIBLE rather than GONE, so the header keeps its space in the layout.
        selectionHeader.setVisibility(View.INVISIBLE);
        setBottomIconsVisible(Boolean.FALSE);
        adapter.b.b();
        allSelected = false;
        selectAllText.setText(activity.getString(R.string.select_all));
        selectedPositions.clear();
        itemTouchHelper.i(recyclerView);
        recyclerView.getAdapter().b.b();
        activity.isAltBarVisible = false;
    }


    public class SelectAllClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Ignored while needsReload is true.
            if (!needsReload) {
                // Select-all adds only the pages not yet checked, keyed by id with their current
                // index; unselect clears every flag and the whole map.
                if (!allSelected) {
                    for (int i = 0; i < folders.size(); i++) {
                        if (!folders.get(i).checked) {
                            folders.get(i).checked = true;
                            selectedPositions.put(folders.get(i).id, i);

                        }
                    }
                    allSelected = true;
                    selectAllText.setText(y(R.string.unselect_all));
                } else {
                    for (int i = 0; i < folders.size(); i++) {
                        folders.get(i).checked = false;
                    }
                    selectedPositions.clear();
                    allSelected = false;
                    selectAllText.setText(y(R.string.select_all));

                }
                adapter.b.b();
            }
        }
    }

    public class FolderViewHolder extends RecyclerView.d0 {
        public ImageView thumbnail;
        public TextView serialNumber;
        public RelativeLayout folderLayout;
        public ImageView selectorIcon;

        public FolderViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.folder_image);
            serialNumber = (TextView) view.findViewById(R.id.sNo);
            folderLayout = (RelativeLayout) view.findViewById(R.id.rl_folder);
            selectorIcon = (ImageView) view.findViewById(R.id.iv_selector);
        }
    }

    public class FolderAdapter extends RecyclerView.g_2 {
        public final FolderFragment owner = FolderFragment.this;

        public List<PageEntry> items;

        @Override
        public void e(RecyclerView.d0 holder, int position) {

            FolderViewHolder folderHolder = (FolderViewHolder) holder;
            // A new ItemClickListener carrying this position is set on every bind, so the listener
            // matches the row's current position after reorders.
            folderHolder.folderLayout.setOnClickListener(new ItemClickListener(this, position));
            // In selection mode the map follows each bound page's checked flag, and the count text
            // shows the map size, for example "3 Selected".
            if (selectionMode && !needsReload) {
                if (items.get(position).checked) {
                    folderHolder.selectorIcon.setImageDrawable(FolderFragment.this.k().getDrawable(R.drawable.ic_filled_checkbox));
                    selectedPositions.put(items.get(position).id, position);

                } else {
                    folderHolder.selectorIcon.setImageDrawable(FolderFragment.this.k().getDrawable(R.drawable.ic_checkbox_blank));
                    selectedPositions.remove(items.get(position).id);
                }
                selectedCountText.setText(selectedPositions.size() + " Selected");
            } else {
                // Outside selection mode the checkbox image is removed.
                folderHolder.selectorIcon.setImageDrawable(null);
            }
            // Serial numbers start at 1: position 0 shows 1.
            folderHolder.serialNumber.setText((position + 1) + "");

            folderHolder.folderLayout.setOnLongClickListener(new ItemLongClickListener(this));

            // The image path is the app's external files directory, a fixed subfolder, then the
            // page name; ImageLoadListener is registered through v before u is called with the
            // thumbnail view.
            c.b.a.g_2 glideRequest = (c.b.a.g_2) ((c.b.a.g_2) ((c.b.a.g_2) c.b.a.b_2.d(folderHolder.thumbnail.getContext())
                    .m((FolderFragment.this.h().getApplicationContext().getExternalFilesDir(null) + "/IndianTalvaRia/") + items.get(position).name)
                    .e(c.b.a.l.u.k.a))
                    .m(true))
                    .h(200, 300);
            glideRequest.v(new ImageLoadListener(this));
            glideRequest.u(folderHolder.thumbnail);
        }

        @Override
        public RecyclerView.d0 f(ViewGroup parent, int viewType) {
            // attachToRoot is false because the recycler view adds the row itself.
            View folderView = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.fragment_folder, parent, false);
            return new FolderViewHolder(folderView);
        }

        @Override
        public int a() {
            return items.size();
        }

        public FolderAdapter(List<PageEntry> items) {
            this.items = items;
        }
    }

    public class DeleteFilesTask extends AsyncTask<RecordIds, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(RecordIds... ids) {
            // Each RecordIds deletes one thing: its id as a document when set, otherwise its
            // parentId as a folder; null entries and entries with both ids null are skipped.
            for (RecordIds id : ids) {
                if (id != null) {
                    if (id.id != null) {
                        activity.scannerController.deleteDocument(id.id);
                    } else {
                        if (id.parentId != null) {
                            activity.scannerController.deleteFolder(id.parentId);
                        }
                    }
                }
            }
            return null;
        }
    }

    /**
     * Does nothing; the dialog still closes when the button is pressed.
     */
    private class DeletePagesCancelListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {

        }
    }

}
