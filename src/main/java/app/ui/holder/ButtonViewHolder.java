package app.ui.holder;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.GalleryCallbacks;

import talvaria.scanner.pdf.converter.R;

public class ButtonViewHolder extends RecyclerView.d0 implements View.OnClickListener {

    public GalleryCallbacks listener;
    public Button firstButton;
    public Button secondButton;
    public Button thirdButton;

    public ButtonViewHolder(View view, GalleryCallbacks listener2) {
        super(view);
        firstButton = view.findViewById(R.id.card_view_docs);
        secondButton = view.findViewById(R.id.card_view2_docs);
        thirdButton = view.findViewById(R.id.card_view3_docs);
        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);
        thirdButton.setOnClickListener(this);
        listener = listener2;
    }

    @Override
    public void onClick(View view) {
        // Each button maps to exactly one listener call; any other view id is ignored.
        switch (view.getId()) {
            case R.id.card_view2_docs:
                listener.onClear();
                return;
            case R.id.card_view3_docs:
                listener.onRefresh();
                return;
            // The first button starts loading, the second clears and the third refreshes.
            case R.id.card_view_docs:
                listener.onLoadStarted();
                return;
            default:
                return;
        }
    }
}
