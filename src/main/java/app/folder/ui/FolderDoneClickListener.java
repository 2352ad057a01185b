/*
 * Logs a select_item event labelled folder_done with the application context, then leaves through
 * the activity's back handling.
 */
package app.folder.ui;

import android.view.View;

import app.analytics.AppUtils;

public final class FolderDoneClickListener implements View.OnClickListener {
    public final FolderFragment host;

    public FolderDoneClickListener(FolderFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.logEvent(host.h().getApplicationContext(), "select_item", "folder_done", null);
        host.activity.onBackPressed();
    }
}
