/*
 * Holds the views of one document row and sends taps to GalleryCallbacks, passing the value of e()
 * and a string naming the tapped part.
 */
package app.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.GalleryCallbacks;

import talvaria.scanner.pdf.converter.R;

public class DocumentViewHolder extends RecyclerView.d0 implements View.OnClickListener {

    public TextView nameText;
    public TextView dateText;
    public ImageView moreButton;
    public ImageView thumbnail;
    public ImageView selectorIcon;
    public LinearLayout mainLayout;
    public GalleryCallbacks listener;
    public LinearLayout moreLayout;

    public DocumentViewHolder(View view, GalleryCallbacks listener) {
        super(view);
        // Each id looked up here must exist in the row layout, or a setOnClickListener call throws
        // NullPointerException.
        thumbnail = view.findViewById(R.id.docs_item_image_internal);
        nameText = view.findViewById(R.id.docs_item_text);
        dateText =view.findViewById(R.id.docs_date_text);
        selectorIcon = view.findViewById(R.id.iv_selector2);
        mainLayout = view.findViewById(R.id.ll_main);
        mainLayout.setOnClickListener(this);
        nameText.setOnClickListener(this);
        this.listener = listener;
        moreButton = view.findViewById(R.id.document_more);
        moreButton.setOnClickListener(this);
        moreLayout = view.findViewById(R.id.ll_more);
        moreLayout.setOnClickListener(this);
        thumbnail.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // An id with no matching case does nothing.
        switch (view.getId()) {
            // Both more views pass the holder itself, so the callback can reach the row's views.
            case R.id.document_more:
            case R.id.ll_more:
                listener.onDocumentMoreClicked(e(), this);
                return;

            // Either image id reports "folderThumb"; break and return both leave the method.
            case R.id.docs_item_image:
            case R.id.docs_item_image_internal:
                listener.onDocumentClicked(e(), "folderThumb");
                break;

            case R.id.docs_item_text:
                listener.onDocumentClicked(e(), "folderName");
                return;

            // The two callbacks fire in order, "selector" first.
            case R.id.iv_selector2:
                // the selector also triggers the thumbnail action
                listener.onDocumentClicked(e(), "selector");
                listener.onDocumentClicked(e(), "folderThumb");
                break;

            // If the name text and thumbnail sit inside ll_main, their own listeners take their
            // taps, so "folderBox" covers the rest of the row.
            case R.id.ll_main:
                listener.onDocumentClicked(e(), "folderBox");
                return;
        }
    }
}
