/*
 * Gray filter button on the result screen. It shows progress, records GRAY as the chosen mode and
 * highlights index 2. It then runs BinarizeBitmapRunnable on AsyncTask's shared executor, and that
 * runnable dismisses the progress when it finishes.
 */
package app.folder.ui;

import android.os.AsyncTask;
import android.view.View;

import app.analytics.AppUtils;
import app.analytics.ColorFilter;
import talvaria.scanner.pdf.converter.R;

/**
 * Switches the result preview to the gray filter.
 */
public final class GrayFilterClickListener implements View.OnClickListener {
    public final ResultFragment fragment;

    public GrayFilterClickListener(ResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Progress is shown and all filter state is set before the background work starts, so the
        // worker reads the gray mode.
        AppUtils.showProgress(fragment.activity, fragment.t().getString(R.string.applying_filter));
        fragment.grayClicked = true;
        fragment.filterMode = ResultFragment.FilterMode.GRAY;
        // Gray uses highlight index 2, while MagicFilterClickListener uses 1.
        fragment.highlightFilter(2);
        fragment.imageFinalMode = ColorFilter.GRAY;
        AsyncTask.execute(new BinarizeBitmapRunnable(fragment));
    }
}
