/*
 * Reads the editing choices stored as extras on an intent and reports each one as an analytics
 * event through AppUtils.logEvent. Four boolean flags each map to a fixed select_item label. Two
 * optional string extras are logged under their own text. Only the intent and the activity's
 * application context are read.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;

import app.analytics.AppUtils;

public final class DocRevisionIntentAnalyticsRunnable implements Runnable {

    public final Activity activity;
    public final Intent intent;

    public DocRevisionIntentAnalyticsRunnable(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void run() {
        logIntentChoices(activity, intent);
    }

    private void logIntentChoices(Activity activity, Intent intent) {
        // Each flag is checked on its own, so an intent with several true flags logs several
        // events. A missing extra counts as false.
        if (intent.getBooleanExtra("buttonCLickOriginal", false)) {
            AppUtils.logEvent(activity.getApplicationContext(), "select_item", "original_image_button", null);
        }
        if (intent.getBooleanExtra("buttonClickBW", false)) {
            AppUtils.logEvent(activity.getApplicationContext(), "select_item", "bw_image_button", null);
        }
        if (intent.getBooleanExtra("buttonClickMagicColor", false)) {
            AppUtils.logEvent(activity.getApplicationContext(), "select_item", "magic_color_image_button", null);
        }
        if (intent.getBooleanExtra("grayMode", false)) {
            AppUtils.logEvent(activity.getApplicationContext(), "select_item", "gray_image_button", null);
        }
        String imageFinalMode = intent.getStringExtra("imageFinalMode");
        // Null and empty strings are skipped, so a mode is logged only when one was stored. The
        // final mode is logged as select_content, not select_item.
        if (imageFinalMode != null && !imageFinalMode.isEmpty()) {
            AppUtils.logEvent(activity.getApplicationContext(), "select_content", imageFinalMode, null);
        }
        String selectedMode = intent.getStringExtra("selectedMode");
        if (selectedMode != null && !selectedMode.isEmpty()) {
            AppUtils.logEvent(activity.getApplicationContext(), "select_item", selectedMode, null);
        }
    }
}
