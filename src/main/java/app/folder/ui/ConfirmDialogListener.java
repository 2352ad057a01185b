/*
 * Confirms the cart dialog by calling proceedWithImages on the fragment held by the
 * CartCountReceiver; the button index is ignored.
 */
package app.folder.ui;

import android.content.DialogInterface;

public class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final ImagePickFragment.CartCountReceiver holder;

  public ConfirmDialogListener(ImagePickFragment.CartCountReceiver holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    holder.fragment.proceedWithImages();

  }
}
