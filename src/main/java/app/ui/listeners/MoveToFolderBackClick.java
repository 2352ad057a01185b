/*
 * Reuses MoveToFolderActivity.onBackPressed for a visible back control on every click, so any
 * change to that method also changes this button.
 */
package app.ui.listeners;

import android.view.View;

import talvaria.scanner.pdf.converter.view.activities.MoveToFolderActivity;

public final class MoveToFolderBackClick implements View.OnClickListener {
    public final MoveToFolderActivity activity;

    public MoveToFolderBackClick(MoveToFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Same path as the system back key: up one folder level, or cancel at the top.
        activity.onBackPressed();
    }
}
