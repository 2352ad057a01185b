/*
 * Lists document summaries in a RecyclerView with the same long-press selection mode as
 * DocsListAdapter, but with no extra button row. Valid items get document rows with a thumbnail,
 * title, date and checkbox; other items get folder rows with a title and page count. The Folder
 * click listeners toggle single items and SelectAllClickListener toggles every valid item.
 * selectedIds is updated as rows bind and feeds both the count label and clearSelection.
 */
package app.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.GalleryCallbacks;
import app.data.model.DocumentSummary;
import app.ui.holder.DocumentViewHolder;
import app.ui.holder.FolderViewHolder;

import talvaria.scanner.pdf.converter.R;
import talvaria.scanner.pdf.converter.view.activities.MainActivity;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FolderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public boolean allSelected = false;
    public Context context;
    /**
     * Valid items report folderType (1) as their view type and others report 0; onCreateViewHolder
     * builds a FolderViewHolder for 0 and a DocumentViewHolder for any other value.
     */
    public int folderType = 1;
    public GalleryCallbacks listener;
    /**
     * Item id mapped to the position it was bound or selected at.
     */
    public Map<Long, Integer> selectedIds;
    public Boolean selectionMode = false;
    public RelativeLayout selectionBar;
    public TextView selectAllView;
    public TextView selectedCountView;
    public RelativeLayout topBar;
    public List<DocumentSummary> items;

    @Override
    public int getItemViewType(final int n) {
        return this.items.get(n).valid ? this.folderType : 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        // Branches on valid directly, which matches getItemViewType, so the cast fits the holder
        // that onCreateViewHolder built for this type.
        if (this.items.get(n).valid) {
            final DocumentViewHolder documentViewHolder = (DocumentViewHolder) viewHolder;
            // New listeners are made on each bind because they capture position n.
            documentViewHolder.itemView.setOnClickListener(new FolderBoxClickListener(this, n));
            documentViewHolder.thumbnail.setOnClickListener(new FolderThumbClickListener(this, n));
            documentViewHolder.itemView.setOnLongClickListener(new ItemLongClickListener(n));
            documentViewHolder.nameText.setOnLongClickListener(new ItemLongClickListener(n));
            documentViewHolder.dateText.setOnLongClickListener(new ItemLongClickListener(n));
            documentViewHolder.thumbnail.setOnLongClickListener(new ItemLongClickListener(n));
            if (this.selectionMode) {
                if (this.items.get(n).selected) {
                    documentViewHolder.selectorIcon.setImageDrawable(this.context.getDrawable(R.drawable.ic_filled_checkbox));
                    this.selectedIds.put(this.items.get(n).id, n);
                } else {
                    documentViewHolder.selectorIcon.setImageDrawable(this.context.getDrawable(R.drawable.ic_checkbox_blank));
                    this.selectedIds.remove(this.items.get(n).id);
                }
                // The count is the map's size as of this bind; selectedCountView is only looked up
                // in the constructor, so a selectionBar must have been supplied there.
                this.selectedCountView.setText(this.selectedIds.size() + " Selected");
            } else {
                documentViewHolder.selectorIcon.setImageDrawable(null);
            }
            // Loads from externalFilesDir/IndianTalvaRia/<title>/<path>, resized to 200x300.
            Glide.with(documentViewHolder.thumbnail.getContext()).load(documentViewHolder.itemView.getContext().getExternalFilesDir(null) + "/IndianTalvaRia/" + this.items.get(n).title + "/" + this.items.get(n).path).override(200, 300).into(documentViewHolder.thumbnail);
            // Same 20-character cut as DocsListAdapter: a 30-character title shows its first 20
            // characters followed by "...".
            if (this.items.get(n).getTitle() != null && this.items.get(n).getTitle().length() > 20) {
                documentViewHolder.nameText.setText(this.items.get(n).getTitle().substring(0, 20) + "...");
            } else {
                documentViewHolder.nameText.setText(this.items.get(n).getTitle());
            }
            documentViewHolder.dateText.setText(this.items.get(n).date);
        } else {
            final FolderViewHolder folderViewHolder = (FolderViewHolder) viewHolder;
            // Folder rows show the item's title and its page count as text.
            folderViewHolder.nameText.setText(this.items.get(n).title);
            folderViewHolder.pageText.setText("" + this.items.get(n).pageCount);
        }
    }

    /**
     * Leaves selection mode and unmarks the items recorded in selectedIds, skipping positions past
     * the current list end; rows are not redrawn here.
     */
    public void clearSelection() {
        this.selectionMode = false;
        final MainActivity mainActivity = (MainActivity) this.context;
        // The null check covers a clear that happens before any holder was created, while context
        // is still unset.
        if (mainActivity != null) {
            mainActivity.isAltBarVisible = false;
        }
        for (final Integer position : this.selectedIds.values()) {
            if (position >= this.items.size()) {
                continue;
            }
            this.items.get(position).selected = false;
        }
        this.selectedIds.clear();
    }

    public FolderListAdapter(final List<DocumentSummary> items, final GalleryCallbacks listener, final RelativeLayout topBar, final RelativeLayout selectionBar) {
        this.items = items;
        this.listener = listener;
        this.selectedIds = new HashMap<Long, Integer>();
        this.topBar = topBar;
        this.selectionBar = selectionBar;
        // The count label and select-all button are resolved once; select-all works only when a
        // selectionBar is supplied.
        if (selectionBar != null) {
            this.selectedCountView = (TextView) selectionBar.findViewById(R.id.pageHeading_alt);
            this.selectAllView = (TextView) selectionBar.findViewById(R.id.selectAll);
            this.selectAllView.setOnClickListener(new SelectAllClickListener());
        }
        if (topBar != null) {
            final ImageView imageView = (ImageView) topBar.findViewById(R.id.iv_back);
            imageView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // One row per item, with nothing appended.
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        // The parent context is kept for drawables, strings and the MainActivity casts.
        this.context = viewGroup.getContext();
        if (viewType == 0) {
            return new FolderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.add_folder, viewGroup, false), this.listener);
        }
        return new DocumentViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_docs_list, viewGroup, false), this.listener);
    }

    /**
     * The first press selects every valid item not yet selected and records it in selectedIds. The
     * next press clears all flags and the map. The label alternates between the select-all and
     * unselect-all strings.
     */
    public class SelectAllClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View view) {
            if (!FolderListAdapter.this.allSelected) {
                for (int i = 0; i < FolderListAdapter.this.items.size(); ++i) {
                    if (FolderListAdapter.this.items.get(i).valid && !FolderListAdapter.this.items.get(i).selected) {
                        FolderListAdapter.this.items.get(i).selected = true;
                        FolderListAdapter.this.selectedIds.put(FolderListAdapter.this.items.get(i).id, i);
                    }
                }
                final TextView selectAllView = FolderListAdapter.this.selectAllView;
                if (selectAllView != null && FolderListAdapter.this.context != null) {
                    selectAllView.setText(FolderListAdapter.this.context.getString(R.string.unselect_all));
                }
                FolderListAdapter.this.allSelected = true;
            } else {
                for (int j = 0; j < FolderListAdapter.this.items.size(); ++j) {
                    FolderListAdapter.this.items.get(j).selected = false;
                }
                FolderListAdapter.this.selectedIds.clear();
                final TextView selectAllView = FolderListAdapter.this.selectAllView;
                if (selectAllView != null) {
                    selectAllView.setText(FolderListAdapter.this.context.getString(R.string.select_all));
                }
                FolderListAdapter.this.allSelected = false;
            }
            // Redraws every row so the checkboxes and the count catch up.
            FolderListAdapter.this.mObservable.notifyChanged();
        }
    }

    public class ItemLongClickListener implements View.OnLongClickListener {
        public int position;

        @Override
        public boolean onLongClick(final View view) {
            if (FolderListAdapter.this.selectionMode) {
                // On leaving, the flags are cleared, then the selection bar's back icon is pressed
                // so its click handler runs.
                FolderListAdapter.this.clearSelection();
                ((ImageView) FolderListAdapter.this.selectionBar.findViewById(R.id.iv_back_alt)).performClick();
            } else {
                // On entering, the activity is marked, the change is reported, topBar is swapped
                // for selectionBar and the long-pressed item becomes the first selection.
                FolderListAdapter.this.selectionMode = true;
                final MainActivity mainActivity = (MainActivity) FolderListAdapter.this.context;
                if (mainActivity != null) {
                    mainActivity.isAltBarVisible = true;
                }
                FolderListAdapter.this.listener.onSelectionModeChanged(FolderListAdapter.this.selectionMode);
                // Entering selection mode requires both topBar and selectionBar.
                FolderListAdapter.this.topBar.setVisibility(View.INVISIBLE);
                FolderListAdapter.this.selectionBar.setVisibility(View.VISIBLE);
                FolderListAdapter.this.allSelected = false;
                final TextView selectAllView = FolderListAdapter.this.selectAllView;
                if (selectAllView != null && FolderListAdapter.this.context != null) {
                    selectAllView.setText(FolderListAdapter.this.context.getString(R.string.select_all));
                }
                FolderListAdapter.this.items.get(this.position).selected = true;
            }
            // A full redraw shows or hides the checkboxes on every row.
            FolderListAdapter.this.mObservable.notifyChanged();
            // Consumes the long press so a click does not also fire.
            return true;
        }

        public ItemLongClickListener(final int position) {
            this.position = position;
        }
    }
}
