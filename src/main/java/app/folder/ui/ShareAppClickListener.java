/*
 * Opens a share chooser for the app after logging a shareApp event. It sends an ACTION_SEND
 * plain-text intent with a subject and a message from string resources. The chooser, titled Share
 * via, goes to the fragment's C0.
 */
package app.folder.ui;

import android.content.Intent;
import android.view.View;

import app.analytics.AppUtils;
import talvaria.scanner.pdf.converter.R;

/**
 * Opens a chooser to share the app.
 */
public final class ShareAppClickListener implements View.OnClickListener {
    public final FolderListFragment.LoadFoldersTask holder;

    public ShareAppClickListener(FolderListFragment.LoadFoldersTask holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.logEvent(holder.fragment.h().getApplicationContext(), "select_item", "shareApp", "noDocsEng");
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.SUBJECT", holder.fragment.t().getString(R.string.app_share_title));
        intent.putExtra("android.intent.extra.TEXT", holder.fragment.t().getString(R.string.app_share_message));
        holder.fragment.C0(Intent.createChooser(intent, "Share via"));
    }
}
