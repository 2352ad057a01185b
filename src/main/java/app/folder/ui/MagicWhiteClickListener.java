package app.folder.ui;

import android.os.AsyncTask;
import android.view.View;

import app.analytics.AppUtils;
import app.analytics.ColorFilter;
import talvaria.scanner.pdf.converter.R;

public final class MagicWhiteClickListener implements View.OnClickListener {
    public final ResultFragment folder;

    public MagicWhiteClickListener(ResultFragment folder) {
        this.folder = folder;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.showProgress(folder.activity, folder.t().getString(R.string.applying_filter));
        // Filter state is set on the UI thread before the background task starts. ApplyFilterTask
        // dismisses the progress shown above.
        folder.magicWhiteClicked = true;
        folder.imageFinalMode = ColorFilter.MAGIC_WHITE;
        folder.filterMode = ResultFragment.FilterMode.MAGICWHITE;
        folder.highlightFilter(4);
        AsyncTask.execute(new ApplyFilterTask(folder));
    }
}
