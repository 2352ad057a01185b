/*
 * Handles a tap on one item in the folder list. Outside selection mode it logs the tap and opens
 * DocRevisionActivity, then finishes the current activity. The intent carries the folder's name
 * and id, the tapped item with its position, id, source image path and file path, and the whole
 * list. In selection mode it only flips the item's checked flag.
 */
package app.folder.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.analytics.AppUtils;
import talvaria.scanner.pdf.converter.view.activities.DocRevisionActivity;

import java.io.Serializable;

public final class ItemClickListener implements View.OnClickListener {
    public final FolderFragment.FolderAdapter holder;
    public final int position;

    public ItemClickListener(FolderFragment.FolderAdapter ref, int pos) {
        holder = ref;
        position = pos;

    }

    @Override
    public final void onClick(View view) {
        if (!holder.owner.selectionMode) {
            AppUtils.logEvent(holder.owner.getActivity().getApplicationContext(),"select_item",  "imageExpand", null);
            Intent intent = new Intent(holder.owner.getActivity().getApplicationContext(), DocRevisionActivity.class);

            // The path is the external files dir, then IndianTalvaRia, then the item name. A
            // null dir becomes the text "null" through string concatenation.
            String path = holder.owner.getActivity().getApplicationContext().
                    getExternalFilesDir(null) + "/IndianTalvaRia/" +
                    holder.owner.folders.get(position).name;

            intent.putExtra("displayName", holder.owner.folderName);
            intent.putExtra("folderId", holder.owner.folderId);
            intent.putExtra("folderElm", holder.owner.folders.get(position));
            intent.putExtra("folderElm", holder.owner.folders.get(position));
            intent.putExtra("position", position);
            intent.putExtra("path", path);
            intent.putExtra("imageId",holder.owner.folders.get(position).id);
            intent.putExtra("origImage", holder.owner.folders.get(position).path);

            Bundle b = new Bundle();
            // The cast needs the folders list to be Serializable at runtime; the bundle holding it
            // is itself stored under the same "allFiles" key.
            b.putSerializable( "allFiles",(Serializable) holder.owner.folders);
            intent.putExtra("allFiles", b);
            holder.owner.C0(intent);
            holder.owner.getActivity().finish();

        } else {
            // The checked flag is kept on the adapter's items list, not on owner.folders, so both
            // lists are read at the same position for one item.
            if (holder.items.get(position).checked) {
                holder.items.get(position).checked = false;
            } else {
                holder.items.get(position).checked = true;
            }
            holder.owner.recyclerView.getAdapter().b.c(position, 1, null);
        }
    }
}
