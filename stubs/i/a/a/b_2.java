// Stand-in for OpenCV BaseLoaderCallback: holds the context; the project supplies b(int), the dialog buttons finish the activity.
package i.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

/**
 * b is abstract here, unlike OpenCV, whose version handles failure statuses by showing dialogs.
 */
public abstract class b_2 {
    public Context a;

    public b_2(Context context) {
        a = context;
    }

    /** onManagerConnected(status) */
    public abstract void b(int status);

    /** finish */
    public void a() {
        ((Activity) a).finish();
    }

    public static class a implements DialogInterface.OnClickListener {
        final b_2 callback;

        public a(b_2 callback) {
            this.callback = callback;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            callback.a();
        }
    }

    public static class b implements DialogInterface.OnClickListener {
        final b_2 callback;

        public b(b_2 callback) {
            this.callback = callback;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            callback.a();
        }
    }

    public static class c implements DialogInterface.OnClickListener {
        final b_2 callback;

        public c(b_2 callback) {
            this.callback = callback;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            callback.a();
        }
    }
}
