/*
 * Click listener bound to one ResultFragment that passes every click to the activity's back
 * handling.
 */
package app.folder.ui;

import android.view.View;

public final class BackLayoutClickListener implements View.OnClickListener {
    /**
     * The fragment's activity is read at click time, so it must be set by then.
     */
    public final ResultFragment fragment;

    public BackLayoutClickListener(ResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Behaves like the system back key by delegating to the activity.
        this.fragment.activity.onBackPressed();
    }
}
