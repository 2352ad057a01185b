// Stand-in for androidx AlertDialog (real names): the same dialog as a.b.c.f_2.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import a.b.c.f_2;

public class AlertDialog extends f_2 {
    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder extends f_2.a_2 {
        public Builder(Context context) {
            super(context);
        }

        @Override
        protected f_2 newDialog(Context context) {
            return new AlertDialog(context);
        }

        public Builder setTitle(CharSequence title) {
            a_5.d = title;
            return this;
        }

        public Builder setView(View view) {
            a_5.p = view;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            a_5.g = text;
            a_5.h = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            a_5.i = text;
            a_5.j = listener;
            return this;
        }

        public AlertDialog show() {
            return (AlertDialog) d();
        }
    }
}
