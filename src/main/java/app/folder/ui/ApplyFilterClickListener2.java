package app.folder.ui;

import android.os.AsyncTask;
import android.view.View;

import app.analytics.AppUtils;
import app.analytics.ColorFilter;
import talvaria.scanner.pdf.converter.R;

/**
 * A class to accept magic filter clicks.
 */
public final class ApplyFilterClickListener2 implements View.OnClickListener {
    public final ResultFragment owner;

    @Override
    public final void onClick(View view) {
        // Filter state is set before the task starts, so MagicColorTask sees MAGIC mode. The task
        // runs on AsyncTask's shared executor.
        ResultFragment owner = this.owner;
        AppUtils.showProgress(owner.scanActivity, owner.getResources().getString(R.string.applying_filter));
        owner.filterApplied = true;
        owner.currentFilter = ColorFilter.MAGIC_COLOR;
        owner.filterMode = ResultFragment.FilterMode.MAGIC;
        owner.selectFilter(1);
        AsyncTask.execute(new MagicColorTask(owner));
    }

    public ApplyFilterClickListener2(ResultFragment owner) {
        this.owner = owner;
    }
}
