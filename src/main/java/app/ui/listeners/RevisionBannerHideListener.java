package app.ui.listeners;

import android.view.View;

import talvaria.scanner.pdf.converter.view.activities.DocRevisionActivity;

public final class RevisionBannerHideListener implements View.OnClickListener {
    public final DocRevisionActivity activity;

    public RevisionBannerHideListener(DocRevisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The banner panel and its overlay are both hidden and the content layout is shown.
        activity.binding.bannerPanel.setVisibility(View.GONE);
        activity.binding.contentLayout.setVisibility(View.VISIBLE);
        activity.binding.bannerOverlay.setVisibility(View.GONE);
    }
}
