package app.folder.ui;

import android.os.AsyncTask;
import android.view.View;

import app.analytics.AppUtils;
import app.analytics.ColorFilter;
import talvaria.scanner.pdf.converter.R;

/**
 * Switches the result preview to the gray filter.
 */
public final class ApplyFilterClickListener implements View.OnClickListener {
    public final ResultFragment fragment;

    public ApplyFilterClickListener(ResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        ResultFragment $this = this.fragment;
        // Progress is shown and all filter state is set before the background work starts, so the
        // worker reads the gray mode.
        AppUtils.showProgress($this.activity, $this.t().getString(R.string.applying_filter));
        $this.grayClicked = true;
        $this.filterMode = ResultFragment.FilterMode.GRAY;
        $this.highlightFilter(2);
        $this.imageFinalMode = ColorFilter.GRAY;
        AsyncTask.execute(new WrapBitmapRunnable($this));
    }
}
