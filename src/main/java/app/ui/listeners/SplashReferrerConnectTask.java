/*
 * Serves both as the Runnable that opens the connection on referrerClient and as the state
 * listener passed to it, so one object starts the connection and handles the setup result.
 */
package app.ui.listeners;

import app.analytics.AppUtils;

import talvaria.scanner.pdf.converter.view.activities.SplashActivity;

/**
 * First launch only: connects to the install-referrer service, logs the sign-up source when the
 * connection succeeds and closes the connection again.
 */
public final class SplashReferrerConnectTask implements Runnable, c.a.a.a.InstallReferrerStateListener {
    public final SplashActivity activity;
    public final c.a.a.a.b_2 referrerClient;

    public SplashReferrerConnectTask(SplashActivity activity, c.a.a.a.b_2 referrerClient) {
        this.activity = activity;
        this.referrerClient = referrerClient;
    }

    @Override
    public final void run() {
        // Failures from startConnection are swallowed, so run never throws.
        try {
            referrerClient.startConnection(this);
        } catch (Exception e) {
        }
    }

    @Override
    public final void onInstallReferrerSetupFinished(int responseCode) {
        try {
            // 0 is the service's OK code.
            if (responseCode == 0) {
                AppUtils.logEvent(activity.getApplicationContext(), "sign_up", "installReferrer", null);
            }
        } catch (Exception e) {
        }
        // Placed outside the try, so the connection is closed for every response code and even
        // when logging throws.
        referrerClient.endConnection();
    }
}
