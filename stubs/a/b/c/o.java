// Stand-in for androidx AppCompatDialog: a framework dialog with a theme.
package a.b.c;

import android.app.Dialog;
import android.content.Context;

public class o extends Dialog {
    public o(Context context, int theme) {
        super(context, theme);
    }
}
