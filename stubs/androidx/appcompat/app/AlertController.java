// Stand-in for androidx AlertController: only its parameter holder, applied to a framework AlertDialog.
package androidx.appcompat.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class AlertController {

    /** AlertParams. */
    public static class b_2 {
        public final Context a;
        public CharSequence d;
        public CharSequence f;
        public CharSequence g;
        public DialogInterface.OnClickListener h;
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        public boolean k = true;
        public CharSequence[] m;
        public DialogInterface.OnClickListener o;
        public View p;
        public boolean s;
        public int t = -1;

        public b_2(Context context) {
            this.a = context;
        }

        /** Puts title, message, buttons and content (custom view, else the item list) on the dialog. */
        public void apply(final AlertDialog dialog) {
            if (d != null) {
                dialog.setTitle(d);
            }
            if (f != null) {
                dialog.setMessage(f);
            }
            if (g != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, g, h);
            }
            if (i != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, i, j);
            }
            if (p != null) {
                dialog.setView(p);
            } else if (m != null) {
                // A plain framework ListView with android list layouts, not appcompat's alert list
                // views.
                ListView list = new ListView(a);
                list.setAdapter(new ArrayAdapter<>(a, s ? android.R.layout.simple_list_item_single_choice : android.R.layout.simple_list_item_1, m));
                if (s) {
                    list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                    if (t >= 0) {
                        list.setItemChecked(t, true);
                    }
                }
                list.setOnItemClickListener((parent, view, position, id) -> {
                    if (o != null) {
                        o.onClick(dialog, position);
                    }
                    if (!s) {
                        dialog.dismiss();
                    }
                });
                dialog.setView(list);
            }
        }
    }
}
