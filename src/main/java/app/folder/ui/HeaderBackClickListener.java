/*
 * Click listener that reaches the TagListFragment through its FolderLoadTask and calls
 * onBackPressed on the fragment's activity.
 */
package app.folder.ui;

import android.view.View;

/**
 * Goes back through the activity's back handling, as BackPressClickListener does.
 */
public class HeaderBackClickListener implements View.OnClickListener {
    public final TagListFragment.FolderLoadTask owner;

    public HeaderBackClickListener(TagListFragment.FolderLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.fragment.activity.onBackPressed();
    }
}
