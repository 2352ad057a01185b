package app.folder.ui;

import android.content.DialogInterface;

public class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final ImagePickFragment.Holder holder;

  public ConfirmDialogListener(ImagePickFragment.Holder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Every button wired to this listener proceeds; which is ignored.
    holder.fragment.proceedWithImages();

  }
}
