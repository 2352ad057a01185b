package app.folder.ui;

import android.view.View;

/**
 * Goes back through the activity's back handling, as HeaderBackClickListener does.
 */
public class BackPressClickListener implements View.OnClickListener {
    public final TagListFragment.FolderLoadTask owner;

    public BackPressClickListener(TagListFragment.FolderLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.fragment.activity.onBackPressed();
    }
}
