package app.folder.ui;

import android.view.View;

import talvaria.scanner.pdf.converter.view.activities.MainActivity;

public final class LanguageClickListener implements View.OnClickListener {
    public final FolderListFragment.FolderCacheWarmer holder;

    public LanguageClickListener(FolderListFragment.FolderCacheWarmer holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        ((MainActivity) this.holder.fragment.h()).showLanguageDialog();
    }
}
