// Stand-in for the Install Referrer client (a store service): connecting always reports that the service is unavailable.
package c.a.a.a;

import android.content.Context;

public class b_2 {
    public static final int SERVICE_UNAVAILABLE = 1;

    public b_2(Context context) {
    }

    /**
     * Always reports SERVICE_UNAVAILABLE at once, with no store service bound.
     */
    public void startConnection(InstallReferrerStateListener listener) {
        listener.onInstallReferrerSetupFinished(SERVICE_UNAVAILABLE);
    }

    public void endConnection() {
    }
}
