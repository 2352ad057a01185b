/*
 * Click handler for a document row's box in DocsListAdapter. In selection mode it flips that
 * item's selected flag and rebinds only that row, which updates its checkbox and selectedIds;
 * otherwise it reports the position to the gallery callbacks, tagged "folderBox".
 */
package app.home.adapters;

import android.view.View;

public final class DocsBoxClickListener implements View.OnClickListener {
    public final DocsListAdapter adapter;
    public final int position;

    @Override
    public final void onClick(final View view) {
        if (adapter.selectionMode) {
            if (adapter.items.get(position).selected) {
                adapter.items.get(position).selected = false;
            } else {
                adapter.items.get(position).selected = true;
            }
            adapter.mObservable.notifyItemRangeChanged(position, 1, null);
        } else {
            adapter.listener.onDocumentClicked(position, "folderBox");
        }
    }

    public DocsBoxClickListener(final DocsListAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
