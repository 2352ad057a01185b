/*
 * Magic filter button on the result screen. It shows progress first, then marks MAGIC_COLOR as the
 * final mode and highlights index 1. Finally it runs SharpenBitmapRunnable.
 */
package app.folder.ui;

import android.os.AsyncTask;
import android.view.View;

import app.analytics.AppUtils;
import app.analytics.ColorFilter;
import talvaria.scanner.pdf.converter.R;

/**
 * A class to accept magic filter clicks.
 */
public final class MagicFilterClickListener implements View.OnClickListener {
    /**
     * The ResultFragment whose filter fields are written and whose activity is passed to
     * showProgress.
     */
    public final ResultFragment owner;

    @Override
    public final void onClick(View view) {
        // Filter state is set before the task starts, so SharpenBitmapRunnable sees MAGIC mode. The task
        // runs on AsyncTask's shared executor.
        AppUtils.showProgress(owner.activity, owner.getResources().getString(R.string.applying_filter));
        owner.magicClicked = true;
        owner.imageFinalMode = ColorFilter.MAGIC_COLOR;
        owner.filterMode = ResultFragment.FilterMode.MAGIC;
        owner.highlightFilter(1);
        AsyncTask.execute(new SharpenBitmapRunnable(owner));
    }

    public MagicFilterClickListener(ResultFragment owner) {
        this.owner = owner;
    }
}
