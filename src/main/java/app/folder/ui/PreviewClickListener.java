/*
 * Opens PreviewActivity for one cart image, passing its path as the URI extra. The intent and
 * request code 999 go to the owner fragment's D0.
 */
package app.folder.ui;

import android.content.Intent;
import android.view.View;

import talvaria.scanner.pdf.converter.view.activities.PreviewActivity;

public class PreviewClickListener implements View.OnClickListener {
    public final String uri;
  public final CartItemBinder binder;

  public PreviewClickListener(CartItemBinder binder, String uri) {
    this.binder = binder;
    this.uri = uri;
  }

  @Override
  public void onClick(View v) {
    Intent i = new Intent(binder.owner.h().getApplicationContext(), PreviewActivity.class);
    i.putExtra("URI", uri);
    binder.owner.D0(i, 999);
  }
}
