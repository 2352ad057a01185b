// Stand-in for androidx AlertDialog: a framework AlertDialog built from AlertController params.
package a.b.c;

import android.content.Context;

import androidx.appcompat.app.AlertController;

public class f_2 extends android.app.AlertDialog {
    protected f_2(Context context) {
        super(context);
    }

    /** Builder. */
    public static class a_2 {
        /** The params (P). */
        public final AlertController.b_2 a_5;

        public a_2(Context context) {
            a_5 = new AlertController.b_2(context);
        }

        protected f_2 newDialog(Context context) {
            return new f_2(context);
        }

        /** Create. */
        public f_2 a() {
            // Unlike androidx AlertDialog.Builder.create(), which also passes the params' cancel
            // and dismiss listeners to the dialog, this method sets only cancelable and
            // cancel-on-touch-outside itself.
            f_2 dialog = newDialog(a_5.a);
            a_5.apply(dialog);
            dialog.setCancelable(a_5.k);
            if (a_5.k) {
                dialog.setCanceledOnTouchOutside(true);
            }
            return dialog;
        }

        /** Create and show. */
        public f_2 d() {
            f_2 dialog = a();
            dialog.show();
            return dialog;
        }
    }
}
