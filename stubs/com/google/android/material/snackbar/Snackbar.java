// Stand-in for material Snackbar: a bar added at the bottom of the nearest CoordinatorLayout or content frame, removed after its duration.
package com.google.android.material.snackbar;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class Snackbar {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    /** The snackbar view; its child 0 is the SnackbarContentLayout. */
    public final FrameLayout c_4;
    /** hasAction. */
    public boolean r;
    private final FrameLayout parent;
    private final int duration;
    private final Runnable dismissTask = this::dismiss;

    private Snackbar(FrameLayout parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        c_4 = new FrameLayout(parent.getContext());
        SnackbarContentLayout content = new SnackbarContentLayout(parent.getContext());
        content.getMessageView().setText(text);
        c_4.addView(content);
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        FrameLayout parent = findParent(view);
        if (parent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        return new Snackbar(parent, text, duration);
    }

    /** make. */
    public static Snackbar j(View view, CharSequence text, int duration) {
        return make(view, text, duration);
    }

    private static FrameLayout findParent(View view) {
        FrameLayout fallback = null;
        while (view != null) {
            if (view instanceof CoordinatorLayout) {
                return (FrameLayout) view;
            }
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    return (FrameLayout) view;
                }
                fallback = (FrameLayout) view;
            }
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return fallback;
    }

    /**
     * Every snackbar shows at once on its own, whereas material queues them so that only one shows
     * at a time; there is no slide animation and there are no callbacks.
     */
    public void show() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this::show);
            return;
        }
        if (c_4.getParent() == null) {
            parent.addView(c_4, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        c_4.removeCallbacks(dismissTask);
        if (duration != LENGTH_INDEFINITE) {
            c_4.postDelayed(dismissTask, duration == LENGTH_SHORT ? 1500 : duration == LENGTH_LONG ? 2750 : duration);
        }
    }

    /** show. */
    public void k() {
        show();
    }

    public void dismiss() {
        c_4.removeCallbacks(dismissTask);
        parent.removeView(c_4);
    }
}
