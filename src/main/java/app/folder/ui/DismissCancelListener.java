/*
 * Cancels the dialog when its button is pressed, which also fires any cancel listener registered
 * on that dialog.
 */
package app.folder.ui;

import android.content.DialogInterface;

public class DismissCancelListener implements DialogInterface.OnClickListener {
  public DismissCancelListener(ImagePickFragment.CartCountReceiver holder) {}

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
  }
}
