/*
 * Shows a splash layout for three seconds while applying the language stored under "My_Lang",
 * writing first-run and per-launch values through m, and then opening MainActivity. When the
 * "signUp" check is false, it logs a sign_up event, starts SplashReferrerConnectTask, and sets the
 * sign-up and update flags. Otherwise it logs app_open. Each run also refreshes the session count,
 * and it may seed three top-level folders.
 */
package talvaria.scanner.pdf.converter.view.activities;

import a.b.c.g_2;
import a.u.m;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;

import app.analytics.AppUtils;
import app.analytics.Constants;
import app.ui.listeners.SplashReferrerConnectTask;

import talvaria.scanner.pdf.converter.R;
import talvaria.scanner.pdf.converter.controller.ScannerController;

import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.Executors;

public class SplashActivity extends g_2 {
    public ScannerController scannerController;
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        String languageToLoad  = m.b(getApplication(),"My_Lang");
        // The locale is applied before setContentView, so resources loaded afterwards use it. The
        // same value is written back to the "settings" preferences under "My_Lang".
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        config.setLocale(locale);
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());

        SharedPreferences.Editor editor = getSharedPreferences("settings", MODE_PRIVATE).edit();
        editor.putString("My_Lang", languageToLoad);
        editor.apply();


        setContentView(R.layout.activity_share);
        r().c();

        m.c(getApplication(), "lockPass", false);
        scannerController = (ScannerController) getApplication();

        if (!m.i(this.getApplication(), "signUp")) {
            AppUtils.logEvent(getApplicationContext(), "sign_up", "signUp", null);
            m.c(getApplication(), "signUp", true);
            m.c(getApplication(), Constants.updateTag, true);
            try {
                c.a.a.a.b_2 referrerClient = new c.a.a.a.b_2(SplashActivity.this);
                // Any exception from creating the client or submitting the task is ignored, so the
                // splash still goes on to MainActivity.
                Executors.newSingleThreadExecutor().execute(new SplashReferrerConnectTask(this, referrerClient));
            } catch (Exception e) {
            }
        } else {
            AppUtils.logEvent(getApplicationContext(), "app_open", "appOpen", null);
            m.c(getApplication(), "inAppUpdate", true);
        }

        if (!m.i(this.getApplication(), "uuid")) {
            m.d(getApplication(), "uuid", UUID.randomUUID().toString());
        }

        if (!m.i(getApplication(), "camerSound")) {
            m.c(getApplication(), "camerSound", true);
        }
        if (!m.i(getApplication(), "sessionDate")) {
            m.d(getApplication(), "sessionDate", Constants.isoDateFormat.format(new Date()));
        }
        if (!m.i(getApplication(), "ratingDone")) {
            m.c(getApplication(), "ratingDone", false);
        }
        if (!m.i(getApplication(), "sampleFolders")) {
            // The three folders are inserted with a null parent on a separate thread. The
            // "sampleFolders" flag is written right after the thread starts, not after the inserts
            // finish.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    scannerController.insertTag(true, "Notes", null, null);
                    scannerController.insertTag(true, "Id Cards", null, null);
                    scannerController.insertTag(true, "Bills", null, null);
                }
            }).start();
            m.c(getApplication(), "sampleFolders", true);
        }
        // In the branch where the check is true, the stored value is parsed and written back plus
        // one, so "4" becomes "5". A null, empty or non-numeric value writes "0", as does the
        // other branch.
        if (m.i(getApplication(), "sessionCount")) {
            String sessionCount = m.b(getApplication(), "sessionCount");
            if (sessionCount == null || sessionCount.isEmpty()) {
                m.d(getApplication(), "sessionCount", "0");
            } else {
                try {
                    m.d(getApplication(), "sessionCount", "" + (Integer.parseInt(sessionCount) + 1));
                } catch (Exception e) {
                    m.d(getApplication(), "sessionCount", "0");
                }
            }
        } else {
            m.d(getApplication(), "sessionCount", "0");
        }
        // Handler() uses the current thread's Looper, which here is the main thread. After 3000 ms
        // MainActivity starts, and finish() removes the splash from the back stack.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent mainIntent = new Intent(SplashActivity.this,MainActivity.class);
                SplashActivity.this.startActivity(mainIntent);
                SplashActivity.this.finish();
            }
        }, 3000);

    }
}
