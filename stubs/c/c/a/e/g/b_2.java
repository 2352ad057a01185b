// Stand-in for material BottomSheetDialog: an AppCompatDialog whose window spans the screen width at the bottom.
package c.c.a.e.g;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;

public class b_2 extends a.b.c.o {
    public b_2(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a bottom-anchored window, with none of the bottom sheet's dragging behaviour.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
