// Stand-in for material BottomSheetDialog (real name): the same dialog as c.c.a.e.g.b_2.
package com.google.android.material.bottomsheet;

import android.content.Context;

public class BottomSheetDialog extends c.c.a.e.g.b_2 {
    public BottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }
}
