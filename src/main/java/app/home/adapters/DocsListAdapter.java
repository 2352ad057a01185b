/*
 * Shows a folder's documents in a RecyclerView, followed by one trailing share-button row, and
 * runs a multi-select mode over them. getItemCount and getItemViewType map positions to three row
 * kinds: enabled items get document rows, other items get folder rows, and the position after the
 * last item gets the button. A long press enters or leaves selection mode and swaps topBar for
 * selectionBar. The Docs click listeners toggle single items and SelectAllClickListener toggles
 * all of them. selectedIds is kept in step with the selected flags while rows bind, and it feeds
 * the count label and clearSelection.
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
import app.data.model.DocumentInfo;
import app.folder.ui.FolderListFragment;
import app.ui.holder.ButtonViewHolder;
import app.ui.holder.DocumentViewHolder;
import app.ui.holder.FolderViewHolder;

import talvaria.scanner.pdf.converter.R;
import talvaria.scanner.pdf.converter.view.activities.MainActivity;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DocsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public boolean allSelected = false;
    public Context context;
    /**
     * View type codes: 0 for document rows, folderType for folder rows and shareType for the
     * trailing button row; the three values must stay distinct.
     */
    public int folderType = 2;
    public GalleryCallbacks listener;
    /**
     * Maps an item's id to the position it was bound or selected at; a position can go stale when
     * the list changes, and clearSelection tolerates that.
     */
    public Map<Long, Integer> selectedIds;
    public Boolean selectionMode = false;
    public RelativeLayout selectionBar;
    public TextView selectAllView;
    public TextView selectedCountView;
    public int shareType = 1;
    public RelativeLayout topBar;
    public List<DocumentInfo> items;


    @Override
    public int getItemViewType(final int n) {
        // With no items the only row, position 0, is the share button.
        if (this.items.isEmpty()) {
            return this.shareType;
        }
        // With three items, positions 0 to 2 use each item's own type and position 3 falls through
        // to the share button.
        if (n <= this.items.size() - 1) {
            return this.items.get(n).enabled ? 0 : this.folderType;
        }
        return this.shareType;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        if (this.getItemViewType(n) == this.shareType) {
            // The button row takes no item data; its holder already got the callbacks in
            // onCreateViewHolder.
            final ButtonViewHolder buttonViewHolder = (ButtonViewHolder) viewHolder;
        } else if (this.getItemViewType(n) == 0) {
            final DocumentViewHolder documentViewHolder = (DocumentViewHolder) viewHolder;
            // Listeners are created again on every bind because each captures position n, which
            // changes when holders are recycled.
            documentViewHolder.itemView.setOnClickListener(new DocsBoxClickListener(this, n));
            documentViewHolder.thumbnail.setOnClickListener(new DocsThumbClickListener(this, n));
            documentViewHolder.itemView.setOnLongClickListener(new ItemLongClickListener(n));
            documentViewHolder.nameText.setOnLongClickListener(new ItemLongClickListener(n));
            documentViewHolder.dateText.setOnLongClickListener(new ItemLongClickListener(n));
            documentViewHolder.thumbnail.setOnLongClickListener(new ItemLongClickListener(n));
            if (this.selectionMode) {
                if (this.items.get(n).selected) {
                    documentViewHolder.selectorIcon.setImageDrawable(this.context.getDrawable(R.drawable.ic_filled_checkbox));
                    // Binding keeps selectedIds in step with the item's flag, so the count label
                    // shows the map's size as of this bind.
                    this.selectedIds.put(this.items.get(n).id, n);
                } else {
                    documentViewHolder.selectorIcon.setImageDrawable(this.context.getDrawable(R.drawable.ic_checkbox_blank));
                    this.selectedIds.remove(this.items.get(n).id);
                }
                final TextView selectedCountView = this.selectedCountView;
                if (selectedCountView != null) {
                    selectedCountView.setText(this.selectedIds.size() + " Selected");
                }
            } else {
                documentViewHolder.selectorIcon.setImageDrawable(null);
            }
            // Loads from externalFilesDir/IndianTalvaRia/<subtitle>/<path>, resized to 200x300.
            Glide.with(documentViewHolder.thumbnail.getContext()).load(documentViewHolder.itemView.getContext().getExternalFilesDir(null) + "/IndianTalvaRia/" + this.items.get(n).subtitle + "/" + this.items.get(n).path).override(200, 300).into(documentViewHolder.thumbnail);
            // Titles longer than 20 characters show their first 20 plus "...", so a 25-character
            // title takes 23 characters on screen.
            if (this.items.get(n).getTitle() != null && this.items.get(n).getTitle().length() > 20) {
                documentViewHolder.nameText.setText(this.items.get(n).getTitle().substring(0, 20) + "...");
            } else {
                documentViewHolder.nameText.setText(this.items.get(n).getTitle());
            }
            documentViewHolder.dateText.setText(this.items.get(n).dateText);
        } else {
            final FolderViewHolder folderViewHolder = (FolderViewHolder) viewHolder;
            folderViewHolder.nameText.setText(this.items.get(n).subtitle);
            // Prefixing an empty string passes text rather than a number, which setText would read
            // as a resource id.
            folderViewHolder.pageText.setText("" + this.items.get(n).pageCount);
        }
    }

    /**
     * Leaves selection mode, unmarks every item recorded in selectedIds and empties the map. Rows
     * are not redrawn here, so the caller notifies the adapter afterwards, as
     * ItemLongClickListener does.
     */
    public void clearSelection() {
        this.selectionMode = false;
        // context is set in onCreateViewHolder and must be the hosting MainActivity for this cast
        // to succeed.
        final MainActivity mainActivity = (MainActivity) this.context;
        mainActivity.isAltBarVisible = false;
        for (final Integer position : this.selectedIds.values()) {
            // Skips stored positions that no longer exist, such as position 5 after the list
            // shrank to 4 items.
            if (position >= this.items.size()) {
                continue;
            }
            this.items.get(position).selected = false;
        }
        this.selectedIds.clear();
    }

    public DocsListAdapter(final List<DocumentInfo> items, final GalleryCallbacks listener, final FolderListFragment folderListFragment, final RelativeLayout topBar, final RelativeLayout selectionBar) {
        this.items = items;
        this.listener = listener;
        this.selectedIds = new HashMap<Long, Integer>();
        this.topBar = topBar;
        this.selectionBar = selectionBar;
        // The count label and select-all button are looked up once; without a selectionBar they
        // stay null and select-all is never wired up.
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
        // Always one row more than there are items, for the trailing button; an empty list still
        // shows that single row.
        return this.items.isEmpty() ? 1 : (1 + this.items.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        // Keeps the parent's context for drawable and string lookups and for the MainActivity
        // casts.
        this.context = viewGroup.getContext();
        if (viewType == 0) {
            return new DocumentViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_docs_list, viewGroup, false), this.listener);
        }
        if (viewType == this.folderType) {
            return new FolderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.add_folder, viewGroup, false), this.listener);
        }
        return new ButtonViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_share_home, viewGroup, false), this.listener);
    }

    /**
     * Alternates between selecting every enabled item and clearing every selection, switching the
     * label between its select-all and unselect-all strings.
     */
    public class SelectAllClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View view) {
            if (!DocsListAdapter.this.allSelected) {
                for (int i = 0; i < DocsListAdapter.this.items.size(); ++i) {
                    // Only enabled items, which are the document rows, get selected; items already
                    // selected are left unchanged.
                    if (DocsListAdapter.this.items.get(i).enabled  && !DocsListAdapter.this.items.get(i).selected ) {
                        DocsListAdapter.this.items.get(i).selected = true;
                        DocsListAdapter.this.selectedIds.put(DocsListAdapter.this.items.get(i).id, i);
                    }
                }
                final TextView selectAllView = DocsListAdapter.this.selectAllView;
                if (selectAllView != null && DocsListAdapter.this.context != null) {
                    selectAllView.setText(DocsListAdapter.this.context.getString(R.string.unselect_all));
                }
                DocsListAdapter.this.allSelected = true;
            } else {
                for (int j = 0; j < DocsListAdapter.this.items.size(); ++j) {
                    DocsListAdapter.this.items.get(j).selected = false;
                }
                DocsListAdapter.this.selectedIds.clear();
                final TextView selectAllView = DocsListAdapter.this.selectAllView;
                if (selectAllView != null) {
                    selectAllView.setText(DocsListAdapter.this.context.getString(R.string.select_all));
                }
                DocsListAdapter.this.allSelected = false;
            }
            // Rebinding every row refreshes the checkboxes and the selected count.
            DocsListAdapter.this.mObservable.notifyChanged();
        }
    }

    /**
     * Attached to a row and to each of its child views, so a long press on any of them toggles
     * selection mode.
     */
    public class ItemLongClickListener implements View.OnLongClickListener {
        public int position;

        @Override
        public boolean onLongClick(final View view) {
            if (DocsListAdapter.this.selectionMode) {
                // On leaving, the flags are cleared first, then a press on the selection bar's
                // back icon is simulated so that icon's own click handler runs.
                DocsListAdapter.this.clearSelection();
                if (DocsListAdapter.this.selectionBar != null) {
                    ((ImageView) DocsListAdapter.this.selectionBar.findViewById(R.id.iv_back_alt)).performClick();
                }
            } else {
                // On entering, the mode flag is set, the activity and the callbacks are told, the
                // bars are swapped, select-all is reset and the pressed item becomes the first
                // selection.
                DocsListAdapter.this.selectionMode = true;
                final MainActivity mainActivity = (MainActivity) DocsListAdapter.this.context;
                if (mainActivity != null) {
                    mainActivity.isAltBarVisible = true;
                }
                DocsListAdapter.this.listener.onSelectionModeChanged(DocsListAdapter.this.selectionMode);
                if (DocsListAdapter.this.selectionBar != null) {
                    // topBar is assumed present whenever selectionBar is.
                    DocsListAdapter.this.topBar.setVisibility(View.INVISIBLE);
                    DocsListAdapter.this.selectionBar.setVisibility(View.VISIBLE);
                    DocsListAdapter.this.allSelected = false;
                    final TextView selectAllView = DocsListAdapter.this.selectAllView;
                    if (selectAllView != null && DocsListAdapter.this.context != null) {
                        selectAllView.setText(DocsListAdapter.this.context.getString(R.string.select_all));
                        // The folders tab shares this bar and may have taken its select-all since.
                        selectAllView.setOnClickListener(new SelectAllClickListener());
                    }
                }
                DocsListAdapter.this.items.get(this.position).selected = true;
            }
            // Redraws every row so checkboxes appear or disappear for the new mode.
            DocsListAdapter.this.mObservable.notifyChanged();
            // Returning true consumes the long press, so no click follows it.
            return true;
        }

        public ItemLongClickListener(final int position) {
            this.position = position;
        }
    }
}
