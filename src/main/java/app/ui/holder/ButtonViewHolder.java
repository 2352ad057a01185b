/*
 * Binds three buttons of a list row and forwards each tap to a GalleryCallbacks method. The holder
 * itself is the click listener for all three and tells them apart by view id.
 */
package app.ui.holder;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.GalleryCallbacks;

import talvaria.scanner.pdf.converter.R;

public class ButtonViewHolder extends RecyclerView.d0 implements View.OnClickListener {

    public GalleryCallbacks listener;
    public Button shareAppButton;
    public Button watermarkButton;
    public Button languageButton;

    public ButtonViewHolder(View view, GalleryCallbacks listener) {
        super(view);
        // All three ids must exist in the row layout, or the setOnClickListener calls below throw
        // NullPointerException.
        shareAppButton = view.findViewById(R.id.card_view_docs);
        watermarkButton = view.findViewById(R.id.card_view2_docs);
        languageButton = view.findViewById(R.id.card_view3_docs);
        shareAppButton.setOnClickListener(this);
        watermarkButton.setOnClickListener(this);
        languageButton.setOnClickListener(this);
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.card_view2_docs:
                listener.onWatermarkClicked();
                return;
            case R.id.card_view3_docs:
                listener.onLanguageClicked();
                return;
            // The first button shares the app, the second sets the watermark and the third the
            // language.
            case R.id.card_view_docs:
                listener.onShareAppClicked();
                return;
            // Taps from any other view id do nothing.
            default:
                return;
        }
    }
}
