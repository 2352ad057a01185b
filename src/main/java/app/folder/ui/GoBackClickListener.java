/*
 * Click listener holding a ResultFragment; each click calls onBackPressed on that fragment's
 * activity, as BackLayoutClickListener does.
 */
package app.folder.ui;

import android.view.View;

/**
 * Triggers the activity's back press behavior when clicked.
 */
public final class GoBackClickListener implements View.OnClickListener {
    /**
     * The fragment's activity is read only at click time.
     */
    public final ResultFragment fragment;

    public GoBackClickListener(ResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Behaves like the back key for the activity the fragment holds.
        this.fragment.activity.onBackPressed();
    }
}
