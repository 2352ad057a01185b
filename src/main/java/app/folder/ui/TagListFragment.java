/*
 * Shows tags and folders with their per-item actions, all built around two shared fields: the
 * folders list and the adapter that displays it. A background load replaces folders, and then on
 * the main thread it wraps that same list in a fresh FolderListAdapter. Every listener and task
 * after that indexes into folders by adapter position. Single-item actions come from a row's more
 * sheet through adapterListener. Selection actions come from the bottom bar and read
 * adapter.selectedIds, whose keys are ids and whose values are positions. Deletes trim folders in
 * place rather than reloading, so stored positions can go stale.
 */
package app.folder.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import a.b.c.f_2.a_2;

import app.analytics.AppUtils;
import app.callbacks.GalleryCallbacks;
import app.data.model.DocumentSummary;
import app.data.model.PageEntry;
import app.data.model.RecordIds;
import app.filedb.dao.FileDao;
import app.filedb.dao.FileDaoImpl;
import app.filedb.dao.FolderDao;
import app.filedb.dao.FolderDaoImpl;
import app.filedb.dao.FolderTagDao;
import app.filedb.dao.FolderTagDaoImpl;
import app.filedb.dao.TagDaoImpl;
import app.filedb.model.DocumentRecord;
import app.filedb.model.FolderRecord;
import app.filedb.model.LinkRecord;
import app.filedb.model.TagRecord;
import app.home.adapters.FolderListAdapter;
import app.text.StringHelper;
import app.ui.holder.DocumentViewHolder;
import app.ui.holder.FolderViewHolder;

import c.c.a.e.g.b_2;

import talvaria.scanner.pdf.converter.R;
import talvaria.scanner.pdf.converter.controller.ScannerController;
import talvaria.scanner.pdf.converter.view.activities.MainActivity;
import talvaria.scanner.pdf.converter.view.activities.MoveToFolderActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Lists either the top-level tags (when folderId is null) or the child tags and linked folders of
 * one tag. The list is filled by FolderLoadTask, and the bottom bar acts on the adapter's current
 * selection.
 */
public class TagListFragment extends BaseFragment {
    /**
     * Null means the top-level listing. FolderLoadTask also sets it once a tag has been found.
     */
    public Long folderId = null;
    /**
     * Normal header bar. It is shown again when selection mode ends, and its iv_back child gets
     * HeaderBackClickListener after each load.
     */
    public RelativeLayout headerLayout;
    /**
     * Header shown during selection and holding iv_back_alt; when selection ends it is set
     * INVISIBLE, not GONE.
     */
    public RelativeLayout selectionHeaderLayout;
    /**
     * Set only when the constructor receives a non-null folderId.
     */
    public ImageView backImageAlt;
    /**
     * Backing list for the adapter and the index target of every position-based action; each load
     * replaces it, and confirmDelete trims it in place.
     */
    public List<DocumentSummary> folders;
    /**
     * Null until the first successful FolderLoadTask.onPostExecute, and recreated on every later
     * load.
     */
    public FolderListAdapter adapter;
    /**
     * Assigned in P, so it is still null while only the constructor has run.
     */
    public MainActivity activity;
    public RecyclerView recyclerView;
    /**
     * Bottom action bar for selections; its visibility follows onSelectionModeChanged.
     */
    public LinearLayout bottomIconsLayout;
    /**
     * The same code is checked in G, so a result counts as a finished move only if it was
     * requested with this value.
     */
    public int moveRequestCode = 666;
    public static final int NO_FLAGS = 0;
    /**
     * Shows the loaded tag's title; it may be null, and every use checks for that.
     */
    public TextView titleView;
    public RelativeLayout addFolderLayout;
    /**
     * Made visible only when the loaded list is empty; null-checked before each use.
     */
    public TextView noDocumentsView;


    // Listener for clicks and selection changes on the folder list items
    public GalleryCallbacks adapterListener = new GalleryCallbacks() {
        // Ignored in selection mode. Otherwise opens add_folder_menu anchored at the row's more
        // icon, with FolderActionMenuListener bound to this index.
        @Override
        public void onFolderMoreClicked(FolderViewHolder viewHolder, final int index) {
            if (adapter.selectionMode) {
                return;
            }

            PopupMenu popupMenu = new PopupMenu(activity, viewHolder.moreIcon);
            popupMenu.getMenuInflater()
                    .inflate(R.menu.add_folder_menu, popupMenu.getMenu());

            FolderActionMenuListener listener =
                    new FolderActionMenuListener(TagListFragment.this, index);
            popupMenu.setOnMenuItemClickListener(listener);
            popupMenu.show();
        }

        // In selection mode this does nothing; outside it, the entry's id is handed to
        // showFolderEditor.
        @Override
        public void onFolderClicked(int index) {
            if (adapter.selectionMode)
                return;

            activity.showFolderEditor(folders.get(index).id);
        }

        @Override
        public void onSelectionModeChanged(Boolean selectionMode) {
            // Called with false when leaving selection mode, which hides the bottom action bar.
            bottomIconsLayout.setVisibility((selectionMode ? View.VISIBLE : View.GONE));
        }

        // In selection mode a tap flips the row's selected flag instead of opening it. Otherwise
        // the folder opens by id, with the name supplied by the adapter.
        @Override
        public void onDocumentClicked(int index, String folderName) {
            if (adapter.selectionMode) {
                toggleSelection(index);
            } else {
                activity.openFolderById(folders.get(index).id, folderName);
            }
        }

        // Outside selection mode this builds a bottom sheet for one entry with share, save as PDF,
        // save images, rename, move and delete. Every action except share dismisses the sheet
        // after starting.
        @Override
        public void onDocumentMoreClicked(int pos, DocumentViewHolder vh) {

            if (adapter.selectionMode) {
                toggleSelection(pos);
            } else {

                // Each option in this sheet has three tap targets (row, icon, label) that run the
                // same action. The position is captured when the sheet opens, so the list must not
                // change while the sheet is showing.
                final b_2 dialog = new b_2(activity, 0);
                View bottom = LayoutInflater.from(activity).inflate(R.layout.bottom_sheet, null);

                TextView tvFolderType = bottom.findViewById(R.id.tv_folder_type);
                // The header shows the entry's getTitle() result rather than its raw title field.
                tvFolderType.setText(folders.get(pos).getTitle());

                final RelativeLayout shareLayout = bottom.findViewById(R.id.ll_sharefolder);
                shareLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The share targets leave the sheet open and anchor the popup to the share
                        // row, so all three show the menu in the same place.
                        showFolderOptions(shareLayout, pos);
                    }
                });

                final View tvShareFolder = bottom.findViewById(R.id.tv_sharefolder);
                tvShareFolder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showFolderOptions(shareLayout, pos);
                    }
                });
                final View ivShareFolder = bottom.findViewById(R.id.iv_sharefolder);
                ivShareFolder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showFolderOptions(shareLayout, pos);
                    }
                });

                // The size is cast to double before dividing, so fractions are kept; 1024 * 1024
                // stays within int. For example, 3,670,016 bytes gives 3.5.
                double fileSize = (double) folders.get(pos).size / (1024 * 1024);
                String newFileSize = "";
                // When the size is zero, the suffix stays empty and the labels below are left
                // unchanged.
                if (fileSize > 0) {
                    // The pattern gives at most two decimals and no trailing zeros: 3.5 prints as
                    // "3.5", 2.0 as "2", 1.234 as "1.23".
                    DecimalFormat df = new DecimalFormat("#.##");
                    // For 3.5 this yields "(3.5 MB)", with a space before MB, unlike the popup
                    // menus.
                    newFileSize = StringHelper.appendFormatted(df, fileSize, StringHelper.newBuilderWith("("), " MB)");
                }
                // The suffix is appended to the label text each time; the layout is inflated fresh
                // for every sheet, so it never stacks.
                final TextView tvSaveAsPdf = bottom.findViewById(R.id.tv_save_as_pdf);
                if (!newFileSize.isEmpty()) {
                    tvSaveAsPdf.setText(tvSaveAsPdf.getText() + newFileSize);
                }

                tvSaveAsPdf.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        saveFolderAsPdf(pos);
                        dialog.dismiss();
                    }
                });
                bottom.findViewById(R.id.ll_save_as_pdf).setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        saveFolderAsPdf(pos);
                        dialog.dismiss();
                    }
                });
                bottom.findViewById(R.id.iv_save_as_pdf).setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        saveFolderAsPdf(pos);
                        dialog.dismiss();
                    }
                });


                // This label gets the same suffix as the PDF label, since both use the entry's
                // full size.
                final TextView tvSaveDocsToGallery = bottom.findViewById(R.id.tv_save_docs_to_gallery);
                if (!newFileSize.isEmpty()) {
                    tvSaveDocsToGallery.setText(tvSaveDocsToGallery.getText() + newFileSize);
                }
                tvSaveDocsToGallery.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // saveFolderAsImages only starts a background task, so the sheet is gone
                        // before any image is saved.
                        saveFolderAsImages(pos);
                        dialog.dismiss();
                    }
                });
                bottom.findViewById(R.id.ll_save_docs_to_gallery).setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        saveFolderAsImages(pos);
                        dialog.dismiss();
                    }
                });
                bottom.findViewById(R.id.iv_save_docs_to_gallery).setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        saveFolderAsImages(pos);
                        dialog.dismiss();
                    }
                });

                bottom.findViewById(R.id.ll_rename).setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // showRenameDialog reads the entry's id now, so the folder to rename is
                        // fixed, but the position is still used later to patch the list.
                        showRenameDialog(TagListFragment.this, pos);
                        dialog.dismiss();
                    }
                });

                bottom.findViewById(R.id.iv_rename).setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        showRenameDialog(TagListFragment.this, pos);
                        dialog.dismiss();
                    }
                });

                bottom.findViewById(R.id.tv_rename).setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        showRenameDialog(TagListFragment.this, pos);
                        dialog.dismiss();
                    }
                });


                bottom.findViewById(R.id.ll_movefolder).setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // The id is read when tapped, so a reload since the sheet opened would
                        // pick whatever entry now sits at this position.
                        moveFolders(TagListFragment.this, folders.get(pos).id, pos);
                        dialog.dismiss();
                    }
                });

                bottom.findViewById(R.id.iv_movefolder).setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        moveFolders(TagListFragment.this, folders.get(pos).id, pos);
                        dialog.dismiss();
                    }
                });

                bottom.findViewById(R.id.tv_movefolder).setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        moveFolders(TagListFragment.this, folders.get(pos).id, pos);
                        dialog.dismiss();
                    }
                });

                bottom.findViewById(R.id.ll_delete).setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // Passes a single position; confirmDelete skips it if the list has shrunk
                        // below it.
                        confirmDelete(pos);
                        dialog.dismiss();
                    }
                });

                bottom.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        confirmDelete(pos);
                        dialog.dismiss();
                    }
                });

                bottom.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        confirmDelete(pos);
                        dialog.dismiss();
                    }
                });

                // A new sheet and set of listeners is built on every tap, so nothing carries over
                // from one showing to the next.
                dialog.setContentView(bottom);
                dialog.show();

            }
        }

        // Only this row is redrawn; the adapter reads the flag from the shared DocumentSummary.
        public final void toggleSelection(int pos) {
            if (folders.get(pos).selected) {
                folders.get(pos).selected = false;
            } else {
                folders.get(pos).selected = true;
            }
            adapter.notifyItemChanged(pos);
        }

        // These GalleryCallbacks events have empty handlers and have no effect in this fragment.
        @Override
        public void onLanguageClicked() {
        }

        @Override
        public void onWatermarkClicked() {
        }

        @Override
        public void onShareAppClicked() {
        }
    };

    // Opens the move screen for the given folder, or for the current selection when folderId is null
    public static void moveFolders(TagListFragment context, Long folderId, int position) {
        // Ids and positions travel as parallel extras. For a single folder each has one element;
        // for a selection the ids are the map's keys and the positions its values.
        List<Long> selectedIds = new LinkedList<>();
        int[] positions;
        if (folderId != null) {
            selectedIds.add(folderId);
            positions = new int[]{position};
        } else {
            Set<Long> tempSet = context.adapter.selectedIds.keySet();
            List<Integer> intList = new LinkedList<>();
            intList.addAll(context.adapter.selectedIds.values());
            // positions is sized from the copied values, so a three-item selection gives three
            // ints.
            positions = new int[intList.size()];
            for (int i = 0; i < intList.size(); i++) {
                positions[i] = intList.get(i);

            }
            selectedIds.addAll(tempSet);
        }

        // An empty selection never opens the move screen; a toast is shown instead.
        if (!selectedIds.isEmpty()) {
            // Unboxed into a long[] so the ids go into the intent as a primitive array extra under
            // "docIds".
            long[] ids = new long[selectedIds.size()];
            for (int idx = 0; idx < selectedIds.size(); idx++) {
                ids[idx] = selectedIds.get(idx);
            }
            Intent intent = new Intent(context.activity.getApplicationContext(), MoveToFolderActivity.class);
            intent.putExtra("docIds", ids);
            intent.putExtra("positions", positions);
            // The result comes back through G with the same request code.
            context.D0(intent, context.moveRequestCode);
        } else {
            // With an empty selection no screen opens and the selection is left as it was.
            Toast.makeText(context.activity, context.y(R.string.error_no_docs_selected), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens the PDF/PNG share popup for one entry, anchored at the given view, with the entry's
     * size appended to both titles. PopupMenuItemListener handles the pick, with the entry and its
     * position.
     */
    public void showFolderOptions(View view, final int position) {
        PopupMenu popupMenu = new PopupMenu(this.h(), view);
        popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());
        // The entry object is captured now, so the listener acts on it even if folders is replaced
        // while the popup is open.
        final DocumentSummary folder = this.folders.get(position);
        // The size suffix is built the same way as in the sheet, but here without a space before
        // "MB". For example, 3,670,016 bytes gives "(3.5MB)".
        long size = folder.size;
        String finalTotalSize = "";
        if (size > 0) {
            DecimalFormat df = new DecimalFormat("#.##");
            // 1048576.0 equals the 1024 * 1024 used in the sheet, so sizes match across both
            // places.
            double fileSize = ((double) size) / 1048576.0;
            finalTotalSize = StringHelper.appendFormatted(df, fileSize, StringHelper.newBuilderWith("("), "MB)");
        }
        MenuItem pngItem = popupMenu.getMenu().findItem(R.id.menu_pngShare);
        // Appending an empty string leaves the title unchanged when the size is zero.
        pngItem.setTitle(pngItem.getTitle() + finalTotalSize);

        MenuItem pdfItem = popupMenu.getMenu().findItem(R.id.menu_pdfShare);
        pdfItem.setTitle(pdfItem.getTitle() + finalTotalSize);
        popupMenu.setOnMenuItemClickListener(new PopupMenuItemListener(this, folder, position));
        popupMenu.show();
    }

    /**
     * Exports the entry as a PDF through the activity, passing both the title field and
     * getTitle(). The true and "downloadpdf" arguments are the values this save path uses, where
     * the share sheet passes false and "shareDoc".
     */
    public void saveFolderAsPdf(int position) {
        DocumentSummary docSum = folders.get(position);
        activity.exportPdf(docSum.id, docSum.title, docSum.getTitle(), docSum.pageCount, "homePage", true, "downloadpdf");
    }

    /**
     * Builds a dialog around a fresh, empty EditText, pairing RenameDialogListener (given the id,
     * the field and pos) with the "Save" label and DismissDialogListener with "Cancel". Because
     * the field starts empty, saving without typing takes RenameDialogListener's empty-name
     * branch.
     */
    public static void showRenameDialog(TagListFragment fragment, int pos) {
        Long folderId = fragment.folders.get(pos).id;
        a_2 alertDialogBuilder = new a_2(fragment.activity);
        alertDialogBuilder.a_5.d = "Edit File Name";
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        final EditText editText = new EditText(fragment.activity);
        editText.setLayoutParams(layoutParams);
        AlertController.b_2 dialogParams = alertDialogBuilder.a_5;
        dialogParams.p = editText;
        RenameDialogListener saveListener = new RenameDialogListener(fragment, editText, folderId, pos);
        dialogParams.g = "Save";
        dialogParams.h = saveListener;
        DismissDialogListener cancelListener = new DismissDialogListener(fragment);
        dialogParams.i = "Cancel";
        dialogParams.j = cancelListener;
        alertDialogBuilder.d();
    }

    /**
     * Builds on the base layout. It hides the base list and fab, positions and wires the bottom
     * selection bar, and shows the add-folder controls only at the top level. It then starts
     * FolderLoadTask for folderId. The adapter exists only once that task finishes, so the bar
     * listeners that read adapter fields assume a completed load.
     */
    @Override
    public View P(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.P(inflater, container, savedInstanceState);
        // Stored here because the listeners and the tasks all reach the controller through this
        // field.
        activity = (MainActivity) h();
        FloatingActionButton fab = view.findViewById(R.id.fab);
        fab.setVisibility(View.GONE);
        // The default list and its button are hidden; this fragment uses recyclerViewFolders
        // instead.
        view.findViewById(R.id.recyclerView).setVisibility(View.GONE);
        addFolderLayout = view.findViewById(R.id.rl_add_folder);

        bottomIconsLayout = view.findViewById(R.id.bottom_icons_folder);
        // Pins the action bar to the bottom, raised by dimen_45dp.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, activity.getResources().getDimensionPixelSize(R.dimen.pointsBoundary));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.setMargins(0, 0, 0, activity.getResources().getDimensionPixelSize(R.dimen.dimen_45dp));
        bottomIconsLayout.setLayoutParams(params);

        // Row, icon and label each get their own DeleteClickListener instance; all three act on
        // the same adapter selection.
        LinearLayout llDelete = bottomIconsLayout.findViewById(R.id.ll_del);
        llDelete.setOnClickListener(new DeleteClickListener());
        ImageView imgDelete = bottomIconsLayout.findViewById(R.id.del_folder);
        imgDelete.setOnClickListener(new DeleteClickListener());
        TextView tvDelete = bottomIconsLayout.findViewById(R.id.tv_delete_folder);
        tvDelete.setOnClickListener(new DeleteClickListener());

        LinearLayout imgMoveLayout = bottomIconsLayout.findViewById(R.id.ll_move_folder);
        imgMoveLayout.setVisibility(View.VISIBLE);
        // MoveClickListener passes a null id, so moveFolders works from the adapter selection.
        imgMoveLayout.setOnClickListener(new MoveClickListener());
        ImageView imgMove = bottomIconsLayout.findViewById(R.id.iv_move_folder);
        imgMove.setOnClickListener(new MoveClickListener());
        TextView tvMove = bottomIconsLayout.findViewById(R.id.tv_move_folder);
        tvMove.setOnClickListener(new MoveClickListener());

        LinearLayout download = bottomIconsLayout.findViewById(R.id.ll_download);
        // Downloading is not offered for a folder selection.
        download.setVisibility(View.GONE);

        LinearLayout share = bottomIconsLayout.findViewById(R.id.ll_share_folder);
        // ShareMenuClickListener reads adapter.selectedIds at click time, so it sees the selection
        // as it is then.
        share.setOnClickListener(new ShareMenuClickListener());
        ImageView imgShare = (bottomIconsLayout.findViewById(R.id.imgShare_folder));
        imgShare.setOnClickListener(new ShareMenuClickListener());
        TextView tvShare = bottomIconsLayout.findViewById(R.id.tv_share_folder);
        tvShare.setOnClickListener(new ShareMenuClickListener());

        LinearLayout imgMoreMenu = bottomIconsLayout.findViewById(R.id.ll_more);
        // The more controls open merge_menu, handled by FolderMenuListener with the clicked view.
        imgMoreMenu.setOnClickListener(new MoreMenuClickListener());
        ImageView ivMore = bottomIconsLayout.findViewById(R.id.iv_more_options);
        ivMore.setOnClickListener(new MoreMenuClickListener());
        TextView tvMore = bottomIconsLayout.findViewById(R.id.tv_more_options);
        tvMore.setOnClickListener(new MoreMenuClickListener());

        // New folders can be added only at the top level; inside a tag the add controls stay
        // hidden.
        if (folderId != null) {
            view.findViewById(R.id.cardview_add_folder).setVisibility(View.GONE);
            addFolderLayout.setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.cardview_add_folder).setVisibility(View.VISIBLE);
            addFolderLayout.setVisibility(View.VISIBLE);
            // folderId is null in this branch and the load task leaves it null, so the add dialog
            // is always asked for a top-level folder.
            addFolderLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.showAddFolderDialog(folderId);
                }
            });
            View fab_createnew = view.findViewById(R.id.iv_folder);
            fab_createnew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.showAddFolderDialog(folderId);
                }
            });

            View tvAddFolder = view.findViewById(R.id.tv_add_folder);
            tvAddFolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.showAddFolderDialog(folderId);
                }
            });

        }
        noDocumentsView = view.findViewById(R.id.no_documents);
        recyclerView = view.findViewById(R.id.recyclerViewFolders);
        recyclerView.setVisibility(View.VISIBLE);
        // The layout manager is set before any adapter exists; the adapter is attached later in
        // onPostExecute.
        recyclerView.setLayoutManager(new LinearLayoutManager(this.h()));
        // A null folderId loads the top-level tags; otherwise the tag with that id and its
        // contents are loaded.
        FolderLoadTask folderLoadTask = new FolderLoadTask();
        folderLoadTask.execute(folderId);

        return view;
    }

    /**
     * Leaves folderId null, giving the top-level listing, and leaves the header views null.
     */
    public TagListFragment() {
    }

    /**
     * selectionHeaderLayout must be non-null whenever folderId is non-null, because the back
     * button is looked up in it here.
     */
    public TagListFragment(Long folderId, RelativeLayout headerLayout, RelativeLayout selectionHeaderLayout, TextView titleView) {
        this.folderId = folderId;

        this.headerLayout = headerLayout;
        this.selectionHeaderLayout = selectionHeaderLayout;
        this.titleView = titleView;

        // The back button is wired only for a tag listing; at the top level backImageAlt stays
        // null.
        if (this.folderId != null) {
            this.backImageAlt = selectionHeaderLayout.findViewById(R.id.iv_back_alt);
            this.backImageAlt.setOnClickListener(new BackClickListener());
        }
    }

    /**
     * Always returns null: this listing has no source id of its own.
     */
    @Override
    public Long getSourceId() {
        return null;
    }

    /**
     * Handles the result of the move screen; other request codes and non-OK results are ignored.
     * After a successful move, the list is not reloaded here; the destination folder or the home
     * screen is shown instead.
     */
    @Override
    public void G(int requestCode, int resultCode, Intent resultData) {
        if (requestCode == moveRequestCode && resultCode == Activity.RESULT_OK) {
            // -1 is the default when the extra is missing; any value above 0 opens the destination
            // folder, and anything else returns home.
            long folderId = resultData.getLongExtra("folderId", -1);
            // The folderId tested here is the local value read from the extra, not the field,
            // which stays unchanged.
            if (folderId > 0) {
                activity.showFolderEditor(folderId);
            } else {
                activity.showHome(4, false, 0);
            }
            // The moved message is shown in both branches.
            activity.showMessage(activity.getString(R.string.toast_document_moved));
        }
    }

    /**
     * Positions at or beyond the current list size are skipped. This guards against positions that
     * no longer exist after the list was replaced or shrunk.
     */
    public void confirmDelete(final int... positions) {
        // Nothing is deleted until the positive button is pressed; the negative button uses
        // DeleteSelectionCancelListener.INSTANCE.
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setTitle(y(R.string.delete_file));
        alert.setMessage(y(R.string.confirm_delete));
        alert.setPositiveButton(y(R.string.yes_delete), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                List<RecordIds> ids = new LinkedList<>();
                for (int position : positions) {
                    // For example, with 5 entries and positions {1, 7}, only position 1 is logged
                    // and deleted.
                    if (position < folders.size()) {
                        // One analytics event is logged per valid position, so a three-folder
                        // delete logs three events.
                        AppUtils.logEvent(h().getApplicationContext(), "select_item", "delFolder", null);
                        ids.add(new RecordIds(null, folders.get(position).id, null, null));
                    }
                }
                // Copied into an array because the task takes RecordIds as varargs.
                RecordIds[] idsToDelete = new RecordIds[ids.size()];

                for (int i = 0; i < ids.size(); i++) {
                    idsToDelete[i] = ids.get(i);
                }
                // The database delete runs in the background, while the list below is updated at
                // once, without waiting for it to finish.
                new DeleteFolderTask().execute(idsToDelete);

                // Items are collected first and then removed by object, so earlier removals do not
                // shift the indices of later ones.
                List<DocumentSummary> summariesToDelete = new LinkedList<>();
                for (int position : positions) {
                    if (position < folders.size()) {
                        summariesToDelete.add(folders.get(position));
                    }
                }
                // Duplicate positions add the same object twice, which removeAll handles as a
                // single removal.
                folders.removeAll(summariesToDelete);
                // A full refresh is used because the removed rows need not be contiguous.
                adapter.notifyDataSetChanged();
                dialog.dismiss();

            }
        });

        alert.setNegativeButton(y(R.string.no), DeleteSelectionCancelListener.INSTANCE);

        alert.show();
    }

    /**
     * Leaves selection mode: clears the adapter selection, hides the bottom bar and swaps the
     * selection header back to the normal header.
     */
    public class BackClickListener implements View.OnClickListener {
        public BackClickListener() {
        }

        /**
         * Before the first load finishes the adapter is null, so only the activity flag is reset.
         * Otherwise the selection is cleared and every row is redrawn.
         */
        public void onClick(View v) {
            if (adapter == null) {
                if (activity != null) {
                    activity.isAltBarVisible = false;
                }
            } else {
                adapter.clearSelection();
                adapter.notifyDataSetChanged();
            }
            // Called directly on adapterListener, so the bottom bar hides even when no adapter
            // exists yet.
            adapterListener.onSelectionModeChanged(false);
            if (headerLayout != null) {
                headerLayout.setVisibility(View.VISIBLE);
            }
            if (selectionHeaderLayout != null) {
                selectionHeaderLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Passes a null id and -1, so moveFolders takes the selection branch and the -1 is never read.
     */
    public class MoveClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            moveFolders(TagListFragment.this, null, -1);
        }
    }


    /**
     * Deletes the current selection from the bottom bar; it reads positions from
     * adapter.selectedIds, so it needs a loaded adapter.
     */
    public class DeleteClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            List<Integer> intList = new LinkedList<>();
            intList.addAll(adapter.selectedIds.values());
            // An empty selection does nothing.
            if (!intList.isEmpty()) {
                // The positions are copied into an array before selectedIds is replaced, so the
                // confirmation dialog still deletes the original selection even though the
                // selection is cleared before the user answers.
                int[] positions = new int[intList.size()];
                for (int i = 0; i < intList.size(); i++) {
                    positions[i] = intList.get(i);

                }
                confirmDelete(positions);
                adapter.selectedIds = new HashMap<>();
            }
        }
    }

    /**
     * Loads one listing off the main thread and shows it on the main thread. doInBackground
     * returns a one-entry map from the tag title (empty at the top level) to the list, or null
     * when the requested tag does not exist. onPostExecute then builds the adapter and updates the
     * title, empty view and back button before hiding progress.
     */
    public class FolderLoadTask extends AsyncTask<Long, Void, Map<String, List<DocumentSummary>>> {
        /**
         * Outer fragment, exposed to the objects this task is handed to.
         */
        public final TagListFragment fragment = TagListFragment.this;

        public FolderLoadTask() {
        }

        @Override
        public Map<String, List<DocumentSummary>> doInBackground(Long... params) {
            String folderTitle = "";
            if (params != null && params.length != 0 && params[0] != null) {
                DocumentSummary folder = activity.scannerController.getTag(params[0]);

                if (folder == null) {
                    // A missing tag ends the task with null, which onPostExecute handles by going
                    // home.
                    return null;
                }

                // folderTitle becomes the map key, which onPostExecute shows as the title.
                folderTitle = folder.title;
                // Assigned on the background thread and read later in onPostExecute for logging.
                folderId = params[0];
                ScannerController controller = activity.scannerController;
                Long tagId = params[0];
                List<DocumentSummary> summaries = new LinkedList<>();
                // Child tags, each with the number of folders linked to it
                for (TagRecord tag : (ArrayList<TagRecord>) ((TagDaoImpl) controller.dbHelper.database.tagDao()).getSubfolders(tagId)) {
                    FolderTagDao linkDao = controller.dbHelper.database.folderTagDao();
                    // Only the number of links is shown, so the list is used just for its size.
                    int linkCount = ((ArrayList) ((FolderTagDaoImpl) linkDao).getFolderTagsByTagId(tag.id)).size();
                    // For example, a child tag carried by three folders gets a linkCount of 3.
                    summaries.add(new DocumentSummary(tag, linkCount));
                }
                // Folders linked to this tag; only those with a first file are listed
                for (LinkRecord link : (ArrayList<LinkRecord>) ((FolderTagDaoImpl) controller.dbHelper.database.folderTagDao()).getFolderTagsByTagId(tagId)) {
                    FolderDao folderDao = controller.dbHelper.database.folderDao();
                    // Each link's folderId is used both to fetch the folder record and, below, to
                    // collect its pages.
                    FolderRecord folderRecord = ((FolderDaoImpl) folderDao).getFolderById(link.folderId);
                    FileDao fileDao = controller.dbHelper.database.fileDao();
                    // folderRecord is used without a null check, so every link must point to an
                    // existing folder that has a date.
                    DocumentRecord firstFile = ((FileDaoImpl) fileDao).getFirstFileInFolder(folderRecord.id);
                    // Linked folders without any file are left out, so a tag's listing can hold
                    // fewer folders than the link count shown on its row one level up.
                    if (firstFile != null) {
                        List<PageEntry> pages = new LinkedList<>();
                        // collectPages fills the list and returns a total size; only that total is
                        // kept, and the pages list is discarded.
                        long totalSize = controller.collectPages(link.folderId, pages);
                        FileDao countDao = controller.dbHelper.database.fileDao();
                        int fileCount = ((FileDaoImpl) countDao).countFilesInFolder(folderRecord.id);
                        // hasChanges gets the folder's name, display name and modified time, and
                        // its result is stored on the entry.
                        boolean changed = controller.hasChanges(folderRecord.name, folderRecord.displayName, folderRecord.modifiedDate.getTime());
                        summaries.add(new DocumentSummary(folderRecord, firstFile, fileCount, changed, totalSize));
                    }
                }
                // Replaces the list the adapter callbacks index into; positions held from before
                // this load no longer apply.
                folders = summaries;
            } else {
                // At the top level folderTitle stays empty, and folders is replaced by the
                // controller's tag list.
                folders = activity.scannerController.getTags();
            }

            // The title and list travel together as a single-entry map, so onPostExecute gets both
            // from one result.
            Map<String, List<DocumentSummary>> map = new HashMap<>();
            map.put(folderTitle, folders);
            return map;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Every path through onPostExecute dismisses this progress again, including the null
            // result.
            AppUtils.showProgress(activity, null);
        }

        @Override
        public void onPostExecute(Map<String, List<DocumentSummary>> map) {
            // Returns before the adapter is created, so adapter stays null and BackClickListener
            // takes its null branch.
            if (map == null) {
                if (activity != null) {
                    // Going home replaces this listing when the tag is gone; progress is dismissed
                    // here because the normal path below is skipped.
                    activity.showHome(4, true, 0);
                }
                AppUtils.dismissProgress();
                return;
            }
            super.onPostExecute(map);
            for (Map.Entry<String, List<DocumentSummary>> entry : map.entrySet()) {
                // An empty title means the top level, so the title is not clickable there.
                if (entry.getKey() != null && !entry.getKey().isEmpty() && titleView != null) {
                    titleView.setText(entry.getKey());
                    // Tapping a tag listing's title runs BackPressClickListener, which is given
                    // this task.
                    titleView.setOnClickListener(new BackPressClickListener(this));
                } else if (titleView != null) {
                    titleView.setOnClickListener(null);
                }

                // The adapter is created empty and then given the loaded list, so items always
                // holds the same list object as folders.
                adapter = new FolderListAdapter(new LinkedList(), adapterListener, headerLayout, selectionHeaderLayout);
                recyclerView.setAdapter(adapter);
                adapter.items = entry.getValue();
                adapter.notifyDataSetChanged();
                // The map holds only one entry, so only the first entry is used.
                break;
            }
            // adapter is non-null here because the loop above always runs once for a non-null map.
            if (noDocumentsView != null && adapter.items.isEmpty()) {
                noDocumentsView.setVisibility(View.VISIBLE);
            } else if (noDocumentsView != null) {
                noDocumentsView.setVisibility(View.GONE);
            }

            if (headerLayout != null && activity != null) {
                // Rewired after every load, so the header back button always gets the latest task.
                headerLayout.findViewById(R.id.iv_back).setOnClickListener(new HeaderBackClickListener(this));
            }
            if (folderId != null) {
                // Logs the number of loaded entries, such as "4" for four rows, only for tag
                // listings.
                AppUtils.logEvent(activity.getApplicationContext(), "select_content", "openTagFolder", "" + folders.size());
            }
            AppUtils.dismissProgress();

        }
    }

    /**
     * Builds the bottom-bar share popup for all selected entries, with their combined size in both
     * item titles, and hands the entries to ShareMenuListener.
     */
    public class ShareMenuClickListener implements View.OnClickListener {
        public final TagListFragment fragment = TagListFragment.this;
        @Override
        public void onClick(View view) {
            // A new popup is built on each tap, so the size suffix is never appended twice.
            PopupMenu popupMenu = new PopupMenu(TagListFragment.this.h(), view);
            popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());

            // The positions are put in a set so that each folder is counted once in the total
            // size. Like the other size suffixes, zero total bytes adds no suffix.
            Set<Integer> positions = new HashSet<>(TagListFragment.this.adapter.selectedIds.values());
            List<DocumentSummary> summaries = new LinkedList<DocumentSummary>();
            long totalSize = 0;
            // For example, selected entries of 1,048,576 and 524,288 bytes total 1,572,864 bytes,
            // shown as "(1.5MB)".
            for (int position : positions) {
                // Positions are resolved against folders now, so the summaries are fixed before
                // the popup shows.
                DocumentSummary sum = folders.get(position);
                summaries.add(sum);
                totalSize += sum.size;
            }
            // The division runs before the zero check, but its result is formatted only when the
            // total is positive.
            double folderSize = (double) totalSize / (1024 * 1024);
            String finalTotalSize = "";
            if (totalSize > 0) {
                DecimalFormat df = new DecimalFormat("#.##");
                finalTotalSize = StringHelper.appendFormatted(df, folderSize, StringHelper.newBuilderWith("("), "MB)");
            }

            MenuItem pngItem = popupMenu.getMenu().findItem(R.id.menu_pngShare);
            pngItem.setTitle(pngItem.getTitle() + finalTotalSize);

            MenuItem pdfItem = popupMenu.getMenu().findItem(R.id.menu_pdfShare);
            pdfItem.setTitle(pdfItem.getTitle() + finalTotalSize);
            popupMenu.setOnMenuItemClickListener(new ShareMenuListener(this, summaries));
            popupMenu.show();
        }
    }

    /**
     * Opens merge_menu at the clicked bar view; FolderMenuListener gets this listener and that
     * view.
     */
    public class MoreMenuClickListener implements View.OnClickListener {
        public final TagListFragment fragment = TagListFragment.this;
        @Override
        public void onClick(View view) {
            PopupMenu popupMenu = new PopupMenu(TagListFragment.this.h(), view);
            popupMenu.getMenuInflater().inflate(R.menu.merge_menu, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new FolderMenuListener(this, view));
            popupMenu.show();
        }
    }

    /**
     * Runs the controller deletes for each RecordIds on a background thread. Nothing runs on
     * completion, because the caller updates the list itself without waiting.
     */
    public class DeleteFolderTask extends AsyncTask<RecordIds, Void, Void> {

        @Override
        public Void doInBackground(RecordIds... params) {
            // Each entry causes exactly one delete, chosen by the first non-null of id (page),
            // parentId (folder) and timestamp (tag); null entries are skipped.
            for (RecordIds ids : params) {
                if (ids == null) {
                    continue;
                }
                // For example, an entry with id null, parentId 7 and timestamp 9 deletes folder 7
                // only.
                if (ids.id != null) {
                    activity.scannerController.deletePage(ids.id);
                } else if (ids.parentId != null) {
                    activity.scannerController.deleteFolder(ids.parentId);
                } else if (ids.timestamp != null) {
                    activity.scannerController.deleteTag(ids.timestamp);
                }
            }
            return null;
        }


        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

    }

    /**
     * Collects the entry's pages in the background, then saves each page image on the main thread
     * through activity.saveImage, passing its index and the folder title.
     */
    public void saveFolderAsImages(final int position) {
        final AsyncTask<Void, Void, List<PageEntry>> task = new AsyncTask<Void, Void, List<PageEntry>>() {
            @Override
            public List<PageEntry> doInBackground(Void... voids) {
                // folders is read by position on both threads, so the list must not change between
                // the start of the task and onPostExecute.
                DocumentSummary folder = folders.get(position);

                List<PageEntry> pages = new LinkedList<>();
                // collectPages fills pages in place; the total size it returns is not needed here.
                activity.scannerController.collectPages(folder.id, pages);
                return pages;
            }

            @Override
            public void onPostExecute(List<PageEntry> docs) {
                DocumentSummary folder = folders.get(position);
                // An empty page list makes no saveImage calls at all, so no call is passed true.
                for (int i = 0; i < docs.size(); i++) {
                    PageEntry page = docs.get(i);
                    // Only the last page is passed true. For example, with 3 pages only index 2
                    // gets true, which marks the end of the batch.
                    activity.saveImage(page.name, (i == docs.size() - 1), "saveFolderAsImage", "insideFolder", folder.getTitle(), i);
                }
            }
        };

        task.execute();
    }


}
