// Stand-in for the Install Referrer state listener: gets the connection result code.
package c.a.a.a;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);
}
