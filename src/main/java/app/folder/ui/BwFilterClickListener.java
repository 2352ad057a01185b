/*
 * Click handler for the black-and-white filter: it shows a progress message, marks the owning
 * ResultFragment as using BW, highlights that slot and queues an EnhanceBitmapRunnable for the
 * fragment on AsyncTask's shared background executor.
 */
package app.folder.ui;

import android.os.AsyncTask;
import android.view.View;

import talvaria.scanner.pdf.converter.R;

import app.analytics.AppUtils;
import app.analytics.ColorFilter;

public final class BwFilterClickListener implements View.OnClickListener {
    public final ResultFragment fragment;

    public BwFilterClickListener(ResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The mode and highlight are set before EnhanceBitmapRunnable is queued. 3 is the BW slot
        // in highlightFilter.
        AppUtils.showProgress(fragment.activity, fragment.t().getString(R.string.applying_filter));
        fragment.bwClicked = true;
        fragment.filterMode = ResultFragment.FilterMode.BW;
        // imageFinalMode is the value export writes as the "imageFinalMode" extra and saves as
        // "lastFilter".
        fragment.imageFinalMode = ColorFilter.BW;
        fragment.highlightFilter(3);
         AsyncTask.execute(new EnhanceBitmapRunnable(fragment));

    }
}
