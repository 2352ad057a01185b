/*
 * Holds one folder card's name, page text and icons. It registers the holder as click listener on
 * six views and passes each tap, with e(), to GalleryCallbacks.
 */
package app.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.GalleryCallbacks;

import talvaria.scanner.pdf.converter.R;

public class FolderViewHolder extends RecyclerView.d0 implements View.OnClickListener {

    public GalleryCallbacks listener;
    public TextView nameText;
    public TextView pageText;
    public ImageView moreIcon;
    public ImageView newIcon;
    public CardView cardView;

    public FolderViewHolder(View view, GalleryCallbacks listener) {
        super(view);
        nameText = view.findViewById(R.id.folder_name);
        pageText = view.findViewById(R.id.folder_page);
        newIcon = view.findViewById(R.id.iv_new_folder);
        moreIcon = view.findViewById(R.id.more);
        cardView = view.findViewById(R.id.card_view_add_folder);
        this.listener = listener;
        moreIcon.setOnClickListener(this);
        // ll_more is looked up only to attach the listener and is not kept; if the id is missing,
        // this line throws NullPointerException.
        view.findViewById(R.id.ll_more).setOnClickListener(this);
        cardView.setOnClickListener(this);
        nameText.setOnClickListener(this);
        pageText.setOnClickListener(this);
        newIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the two more views go to onFolderMoreClicked; the card, name, page text and new icon
        // all fall to onFolderClicked.
        switch (view.getId()) {
            case R.id.ll_more:
            case R.id.more:
                // The holder comes first and e() second, the reverse of the argument order
                // DocumentViewHolder uses for onDocumentMoreClicked.
                listener.onFolderMoreClicked( this,e());
                return;
            // Any id not listed, including card_view_add_folder, reaches onFolderClicked.
            default:
                listener.onFolderClicked(e());
                return;
        }
    }
}
