/*
 * Click listener that casts the fragment's h() result to MainActivity and opens its language
 * dialog.
 */
package app.folder.ui;

import android.view.View;

import talvaria.scanner.pdf.converter.view.activities.MainActivity;

public final class LanguageClickListener implements View.OnClickListener {
    /**
     * The fragment is reached through the LoadFoldersTask on each click.
     */
    public final FolderListFragment.LoadFoldersTask holder;

    public LanguageClickListener(FolderListFragment.LoadFoldersTask holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        ((MainActivity) this.holder.fragment.h()).showLanguageDialog();
    }
}
