/*
 * Starts multi-select on a long press: old selections are cleared, exitSelectionMode runs only
 * while needsReload is still false, and then selectionMode is switched on.
 */
package app.folder.ui;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final FolderFragment.FolderAdapter holder;

    public ItemLongClickListener(FolderFragment.FolderAdapter ref) {
        holder = ref;
    }

    @Override
    public final boolean onLongClick(View view) {

        holder.owner.selectedPositions.clear();
        if (!holder.owner.needsReload) {
            holder.owner.exitSelectionMode();
            holder.owner.needsReload = true;
        }
        holder.owner.selectionMode = true;
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
