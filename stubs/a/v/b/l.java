// Stand-in for androidx DividerItemDecoration under its shrunk name.
package a.v.b;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

public class l extends DividerItemDecoration {
    public l(Context context, int orientation) {
        super(context, orientation);
    }
}
