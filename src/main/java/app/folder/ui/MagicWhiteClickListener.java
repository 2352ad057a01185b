/*
 * Switches the editor to the magic white filter. It shows a progress dialog, records the mode in
 * three editor fields and highlights filter button 4. ApplyFilterTask then runs on AsyncTask's
 * serial executor and dismisses the progress dialog when done.
 */
package app.folder.ui;

import android.os.AsyncTask;
import android.view.View;

import app.analytics.AppUtils;
import app.analytics.ColorFilter;
import talvaria.scanner.pdf.converter.R;

public final class MagicWhiteClickListener implements View.OnClickListener {
    public final ResultFragment fragment;

    public MagicWhiteClickListener(ResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.showProgress(fragment.activity, fragment.t().getString(R.string.applying_filter));
        fragment.magicWhiteClicked = true;
        fragment.imageFinalMode = ColorFilter.MAGIC_WHITE;
        fragment.filterMode = ResultFragment.FilterMode.MAGICWHITE;
        fragment.highlightFilter(4);
        AsyncTask.execute(new ApplyFilterTask(fragment));
    }
}
