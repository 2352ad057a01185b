/*
 * Lets the user pick a destination folder for the documents whose ids arrive in the "docIds"
 * extra, then rewrites their folder links in the database. loadFolder fills the RecyclerView from
 * a background task with either the top-level list titled "Home" or the subfolders of one folder.
 * Each row binds a FolderSelectListener for its own folder, and the move button binds one for -1.
 * A listener removes the links found for each document, adds a link to the chosen folder when its
 * id is positive, and finishes with RESULT_OK and a "folderId" extra. Back pops folderStack, or
 * cancels the screen when folderStack is empty.
 */
package talvaria.scanner.pdf.converter.view.activities;

import a.b.c.g_2;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AppUtils;
import app.filedb.dao.FolderTagDaoImpl;
import app.filedb.dao.TagDaoImpl;
import app.filedb.model.LinkRecord;
import app.filedb.model.TagRecord;
import app.ui.listeners.MoveToFolderBackClick;
import app.data.model.DocumentSummary;

import talvaria.scanner.pdf.converter.R;
import talvaria.scanner.pdf.converter.controller.ScannerController;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MoveToFolderActivity extends g_2 {
    public ImageView backButton;
    public TextView moveButton;

    public RecyclerView folderList;
    public TextView titleView;
    public FolderAdapter adapter;

    public ScannerController controller;

    /**
     * Ids of folders to return to on back. peek() gives the parent for a new folder, and on an
     * empty ArrayDeque it yields null, so the folder is then created at the top level.
     */
    public Deque<Long> folderStack;
    /**
     * Ids of the documents being moved, read from the launching Intent; every FolderSelectListener
     * iterates over all of them.
     */
    public long[] docIds;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_move_folder);

        // The application object must be a ScannerController, or this cast throws.
        controller = (ScannerController) getApplicationContext();

        backButton = findViewById(R.id.iv_back);
        moveButton = findViewById(R.id.tv_move);
        titleView = findViewById(R.id.title);

        folderStack = new ArrayDeque<>();

        docIds = this.getIntent().getLongArrayExtra("docIds");
        int[] positions = this.getIntent().getIntArrayExtra("positions");

        // -1 is not positive, so this button deletes the documents' folder links without adding a
        // new one, and its event is logged with the page "home".
        moveButton.setOnClickListener(new FolderSelectListener(-1L));

        // Four separate views open the same add-folder dialog, so tapping any of them has the same
        // effect.
        findViewById(R.id.cv_add_folder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddFolderDialog();
            }
        });
        findViewById(R.id.rl_add_folder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddFolderDialog();
            }
        });
        findViewById(R.id.iv_folder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddFolderDialog();
            }
        });
        findViewById(R.id.tv_add_folder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddFolderDialog();
            }
        });


        backButton.setOnClickListener(new MoveToFolderBackClick(this));
        folderList = findViewById(R.id.recyclerview);
        folderList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter starts with an empty list so the RecyclerView can be attached before any
        // data arrives; loadFolder(null) then fills it with the top-level folders asynchronously.
        adapter = new FolderAdapter(new LinkedList<DocumentSummary>());
        folderList.setAdapter(adapter);
        loadFolder(null);
    }

    @Override
    public void onBackPressed() {
        // With no folder left to return to, the screen closes with RESULT_CANCELED and no extras,
        // so the caller gets no move; otherwise the popped folder is reloaded.
        if (folderStack.isEmpty()) {
            Intent intent = new Intent();
            setResult(RESULT_CANCELED, intent);
            finish();
        } else {
            loadFolder(folderStack.pop());
        }

    }

    public void showAddFolderDialog(){

        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.add_new_folder);
        dialog.setCancelable(true);

        final EditText folderNameInput = dialog.findViewById(R.id.et_folder);
        Button submitButton = dialog.findViewById(R.id.tv_submit_folder);
        final TextView errorView = dialog.findViewById(R.id.tv_folder);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The error is hidden first so that it reflects only the current input.
                errorView.setVisibility(View.GONE);

                final String name = folderNameInput.getText().toString();
                // A rejected name keeps the dialog open with the error shown. Names are rejected
                // when they are empty, made only of space characters (for example "   " becomes ""
                // once spaces are removed), or longer than 30 characters. Only ' ' is stripped, so
                // a name made of tabs passes.
                if (name == null || (name.isEmpty() || name.replaceAll(" ", "").isEmpty()) || name.length() > 30) {
                    errorView.setVisibility(View.VISIBLE);
                }else {
                    // The parent is the top of folderStack, which is null when the stack is empty.
                    // It is passed through to onPostExecute so that the same list is reloaded with
                    // the new folder in it. The dialog is dismissed at once, without waiting for
                    // the insert.
                    new AsyncTask<Long, Void, Long>() {
                        @Override
                        protected Long doInBackground(Long... params) {
                            controller.insertTag(true, name, null, params[0]);
                            return params[0];
                        }

                        @Override
                        protected void onPostExecute(Long parentId) {
                            super.onPostExecute(parentId);
                            loadFolder(parentId);
                        }
                    }.execute(folderStack.peek());
                    dialog.dismiss();
                }
            }
        });
        ImageView cancel = dialog.findViewById(R.id.cancel_folder);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Runs the query off the main thread and hands the title and the list to onPostExecute as a
     * single-entry map. The key becomes the screen title and the value replaces the adapter's
     * list.
     */
    public final void loadFolder(final Long folderId) {
        new AsyncTask<Long, Void, Map<String, List<DocumentSummary>>>() {

            @Override
            protected Map<String, List<DocumentSummary>> doInBackground(Long... longs) {
                String title = "Home";
                List<DocumentSummary> folders;
                // A null id, or no argument at all, selects controller.getTags() under the title
                // "Home"; any other id uses that folder's title and its subfolders.
                if (longs != null && longs.length > 0 && longs[0] != null) {
                    Long parentId = longs[0];
                    title = controller.getTag(parentId).getTitle();
                    // each subfolder is listed together with the number of documents it holds
                    folders = new LinkedList<>();
                    for (TagRecord tag : ((TagDaoImpl) controller.dataManager.database.tagDao()).getSubfolders(parentId)) {
                        // The count is the size of the link list fetched by this tag's id; for
                        // example, three links give DocumentSummary(tag, 3). This makes one query
                        // per subfolder.
                        int size = ((FolderTagDaoImpl) controller.dataManager.database.folderTagDao()).getFolderTagsByTagId(tag.id).size();
                        folders.add(new DocumentSummary(tag, size));
                    }
                } else {
                    folders = controller.getTags();
                }

                Map<String, List<DocumentSummary>> result = new HashMap<>();
                result.put(title, folders);
                return result;
            }

            @Override
            protected void onPostExecute(Map<String, List<DocumentSummary>> data) {
                // The map always holds exactly one entry, so this loop runs once, and the
                // adapter's list is swapped rather than merged.
                for (Map.Entry<String, List<DocumentSummary>> entry : data.entrySet()) {
                    titleView.setText(entry.getKey());

                    adapter.folders = entry.getValue();
                    // notify the adapter's observers that the data changed
                    adapter.b.b();
                }
            }

        }.execute(folderId);

    }


    /**
     * Click handler bound to one destination folder id. Positive ids link every document to that
     * folder; any other value only removes the documents' existing links.
     */
    public class FolderSelectListener implements View.OnClickListener {
        public Long folderId;


        public FolderSelectListener(Long folderId) {
            this.folderId = folderId;
        }

        @Override
        public void onClick(View view) {
            new AsyncTask<Long, Void, Boolean>() {
                @Override
                protected Boolean doInBackground(Long ... params) {

                    // folderId is unboxed here, and only positive ids are logged as
                    // "insideFolder".
                    String page = folderId > 0 ? "insideFolder" : "home";
                    for (long docId : docIds) {
                        // The event is logged once per document, so moving three documents logs
                        // three events.
                        AppUtils.logEvent(MoveToFolderActivity.this.getApplicationContext(), "select_item", "moveToFolderTag", page);
                        Long targetId = params[0];
                        // drop the document's current folder links, then link it to the target folder
                        for (LinkRecord link : ((FolderTagDaoImpl) controller.dataManager.database.folderTagDao()).getFolderTagsByFolderId(docId)) {
                            ((FolderTagDaoImpl) controller.dataManager.database.folderTagDao()).deleteFolderTag(link);
                        }
                        // Example: with docIds {5, 7} and target 12, both documents lose their old
                        // links and gain LinkRecord(5, 12) and LinkRecord(7, 12). With target -1
                        // they end up in no folder.
                        if (targetId > 0L) {
                            LinkRecord link = new LinkRecord(docId, targetId);
                            ((FolderTagDaoImpl) controller.dataManager.database.folderTagDao()).insertFolderTag(link);
                        }
                    }

                    // Always true, so every click finishes the screen with RESULT_OK.
                    return true;
                }

                @Override
                protected void onPostExecute(Boolean moved) {
                    super.onPostExecute(moved);
                    if (moved) {
                        Intent intent = new Intent();
                        // The caller receives the id the listener was built with, including -1
                        // from the move button.
                        intent.putExtra("folderId", folderId);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }.execute(folderId);
        }

    }

    /**
     * Adapter over the folders list. loadFolder replaces that field directly and then notifies,
     * doing both in onPostExecute on the main thread.
     */
    public class FolderAdapter extends RecyclerView.g_2 {



        public List<DocumentSummary> folders;

        public FolderAdapter(List<DocumentSummary> folders)
        {
            this.folders = folders;
        }

        @Override
        public RecyclerView.d0 f(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View listItem = layoutInflater.inflate(R.layout.add_folder, parent, false);
            FolderViewHolder viewHolder = new FolderViewHolder(listItem);

            return viewHolder;
        }

        @Override
        public void e(RecyclerView.d0 viewHolder, int position) {
            FolderViewHolder holder = (FolderViewHolder) viewHolder;
            holder.pageView.setVisibility(View.GONE);
            holder.nameView.setText(folders.get(position).title);
            holder.nameView.setOnClickListener(new FolderSelectListener(folders.get(position).id));
            holder.cardView.setOnClickListener(new FolderSelectListener(folders.get(position).id));
            holder.moreView.setVisibility(View.GONE);
        }

        @Override
        public int a() {
            return folders.size();
        }

    }

    /**
     * Holds the four views of an add_folder row, looked up once for each inflated row.
     */
    public class FolderViewHolder extends RecyclerView.d0 {
        public TextView nameView;
        public TextView pageView;
        public ImageView moreView;
        public CardView cardView;

        public FolderViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.folder_name);
            pageView = itemView.findViewById(R.id.folder_page);
            moreView = itemView.findViewById(R.id.more);
            cardView = itemView.findViewById(R.id.card_view_add_folder);
        }
    }

}
