/*
 * When the result's o() is 2, a call into the activity's appUpdateManager is gated on two stored
 * values: a sessionCount of at least five and a sessionDate at least seven whole days old. Both
 * are read and written through a.u.m with the activity's application and a string key, and missing
 * or unreadable values are reset. When both conditions hold, the date is restamped and the count
 * set to 0 before the call, so the gate starts over.
 */
package app.ui.listeners;

import android.content.IntentSender;

import app.analytics.Constants;

import talvaria.scanner.pdf.converter.view.activities.MainActivity;

import java.text.ParseException;
import java.util.Date;

public final class InAppReviewCallback implements c.c.a.f.a.h.b_2 {
    public final MainActivity activity;

    public InAppReviewCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void b(Object result) {
        c.c.a.f.a.a.a_2 appUpdateInfo = (c.c.a.f.a.a.a_2) result;
        if (appUpdateInfo.o() == 2) {
            boolean enoughSessions = false;
            boolean countRead = false;
            String countValue = a.u.m.b(activity.getApplication(), "sessionCount");
            if (countValue != null && !countValue.isEmpty()) {
                try {
                    // Example: a stored "7" gives true and "4" gives false; in both cases the
                    // value is left as it is. "x" throws, which leaves countRead false.
                    enoughSessions = Integer.parseInt(countValue) >= 5;
                    countRead = true;
                } catch (Exception e) {
                }
            }
            // A missing or unreadable count starts again at one
            if (!countRead) {
                a.u.m.d(activity.getApplication(), "sessionCount", "1");
            }
            boolean weekPassed = false;
            String dateValue = a.u.m.b(activity.getApplication(), "sessionDate");
            if (dateValue == null || dateValue.isEmpty()) {
                // A missing date is stamped with today, so weekPassed stays false on this run.
                a.u.m.d(activity.getApplication(), "sessionDate", Constants.isoDateFormat.format(new Date()));
            } else {
                try {
                    // Whole days come from integer division of the elapsed milliseconds: 6 days 23
                    // hours gives 6, so weekPassed stays false until the seventh full day.
                    weekPassed = (new Date().getTime() - Constants.isoDateFormat.parse(dateValue).getTime()) / 86400000L >= 7L;
                } catch (ParseException e) {
                    a.u.m.d(activity.getApplication(), "sessionDate", Constants.isoDateFormat.format(new Date()));
                }
            }
            if (enoughSessions && weekPassed) {
                a.u.m.d(activity.getApplication(), "sessionDate", Constants.isoDateFormat.format(new Date()));
                a.u.m.d(activity.getApplication(), "sessionCount", "0");
                // Request code 1534 is the same one InAppUpdateCallback passes.
                try {
                    ((c.c.a.f.a.a.e_2) activity.appUpdateManager).b(appUpdateInfo, 1, this.activity, 1534);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
                return;
            }
        }
        appUpdateInfo.o();
    }
}
