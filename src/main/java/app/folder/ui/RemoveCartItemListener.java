/*
 * Removes this row's image from the cart and notifies the adapter. It then broadcasts a mymsg
 * intent whose cartcount extra comes from the adapter after the removal.
 */
package app.folder.ui;

import android.content.Intent;
import android.view.View;

public class RemoveCartItemListener implements View.OnClickListener {
    public final int position;
  public final CartItemBinder binder;

  public RemoveCartItemListener(CartItemBinder binder, int position) {
    this.binder = binder;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    binder.owner.imagePaths.remove(position);
    binder.owner.imagesRecycler.getAdapter().b.b();
    Intent intent = new Intent("mymsg");
    intent.putExtra("cartcount", binder.owner.imagesRecycler.getAdapter().a());
    a.s.a.a_2.a(binder.owner.k()).b(intent);
  }
}
