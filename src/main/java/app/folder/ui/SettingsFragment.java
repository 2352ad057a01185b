/*
 * Settings screen for phone lock, app lock, camera sound, language and watermark. E0 inflates the
 * settings XML and binds five preferences to stored values with this fragment attached to each; b
 * reacts to a preference by launching the device credential check, the password activities or
 * dialogs; G commits or reverts the lock switches when those activities return. phoneLockPending
 * and appLockPending carry the requested state from b to G, so b must run before the matching
 * result arrives.
 */
package app.folder.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import app.analytics.AppUtils;
import talvaria.scanner.pdf.converter.R;
import talvaria.scanner.pdf.converter.view.activities.CreatePasswordActivity;
import talvaria.scanner.pdf.converter.view.activities.EnterPasswordActivity;
import talvaria.scanner.pdf.converter.view.activities.MainActivity;

import java.util.Objects;

public class SettingsFragment extends a.u.f_2 implements Preference.d_2 {


    public Preference languagePref;
    public Preference watermarkPref;
    public SwitchPreferenceCompat phoneLockSwitch;
    public SwitchPreferenceCompat applicationLockSwitch;
    public SwitchPreferenceCompat cameraClickSwitch;
    public MainActivity mainActivity;
    /**
     * Target state for PhoneLock, set in b before the credential screen opens and written to
     * storage in G on RESULT_OK.
     */
    public boolean phoneLockPending = false;
    /**
     * Set true in b when CreatePasswordActivity is started with request 700; G applies it, or its
     * negation on cancel.
     */
    public boolean appLockPending = false;
    public KeyguardManager keyguardManager;


    @Override
    public void E0(Bundle bundle, String rootKey) {
        // Inflate the settings XML and install it as the root preference screen
        a.u.j manager = W;
        if (manager == null) {
            throw new RuntimeException("This should be called after super.onCreate.");
        }
        Context context = k();
        manager.e = true;
        a.u.i_2 inflater = new a.u.i_2(context, manager);
        // The parser is closed in the finally block, so it is released even when inflation throws.
        XmlResourceParser parser = context.getResources().getXml(R.xml.settings);
        Preference inflated;
        try {
            inflated = inflater.c(parser, null);
        } finally {
            parser.close();
        }
        PreferenceScreen root = (PreferenceScreen) inflated;
        Preference target = root;
        target.t(manager);
        SharedPreferences.Editor editor = manager.d;
        if (editor != null) {
            editor.apply();
        }
        manager.e = false;
        // With a rootKey the screen shown is that nested preference, which must itself be a
        // PreferenceScreen; null keeps the whole inflated tree.
        if (rootKey != null) {
            target = root.M(rootKey);
            if (!(target instanceof PreferenceScreen)) {
                throw new IllegalArgumentException("Preference object with key " + rootKey
                        + " is not a PreferenceScreen");
            }
        }
        PreferenceScreen screen = (PreferenceScreen) target;
        a.u.j current = W;
        PreferenceGroup previous = current.g;
        boolean changed;
        // The old screen gets x() only when a different screen replaces it; the same screen passed
        // again leaves everything as is and changed false.
        if (screen != previous) {
            if (previous != null) {
                previous.x();
            }
            current.g = screen;
            changed = true;
        } else {
            changed = false;
        }
        if (changed && screen != null) {
            Y = true;
            // The hasMessages check keeps a second what-1 message from being queued while one is
            // still pending.
            if (Z && !b0.hasMessages(1)) {
                b0.obtainMessage(1).sendToTarget();
            }
        }

        mainActivity = (MainActivity) h();
        phoneLockSwitch = (SwitchPreferenceCompat) e("PhoneLock");
        // PhoneLock is passed true only when the value for appLock is true; otherwise it keeps its
        // inflated state.
        if (a.u.m.a(h().getApplication(), "appLock")) {
            phoneLockSwitch.M(true);
        }
        phoneLockSwitch.f = this;

        applicationLockSwitch = (SwitchPreferenceCompat) e("ApplicationLock");
        // ApplicationLock reflects whether a non-blank value comes back for the password key.
        if (AppUtils.isNotBlank(a.u.m.b(h().getApplication(), "password"))) {
            applicationLockSwitch.M(true);
        } else {
            applicationLockSwitch.M(false);
        }
        applicationLockSwitch.f = this;

        cameraClickSwitch = (SwitchPreferenceCompat) e("CameraClick");
        cameraClickSwitch.M(a.u.m.a(h().getApplication(), "camerSound"));
        cameraClickSwitch.f = this;

        languagePref = e("Lang");
        languagePref.f = this;

        watermarkPref = e("Watermark");
        watermarkPref.f = this;
    }

    @Override
    public void G(int requestCode, int resultCode, Intent data) {

        // 221 comes from the credential intent and 233 from the security-settings fallback in
        // confirmDeviceCredential, so both results settle the phone lock the same way.
        switch (requestCode) {
            case 221:
            case 233:
                if (resultCode == Activity.RESULT_CANCELED) {
                    // On cancel the pending value is reset from the stored appLock value, so the
                    // switch returns to what was last saved.
                    phoneLockPending = a.u.m.a(h().getApplication(), "appLock");
                    phoneLockSwitch.M(phoneLockPending);
                } else if (resultCode == Activity.RESULT_OK) {

                    // On success phoneLockPending is written to both keyLockPass and appLock,
                    // while lockPass is set true whether the lock was turned on or off.
                    a.u.m.c(h().getApplication(), "keyLockPass", phoneLockPending);
                    a.u.m.c(h().getApplication(), "appLock", phoneLockPending);
                    a.u.m.c(h().getApplication(), "lockPass", true);
                    phoneLockSwitch.M(phoneLockPending);
                    AppUtils.logEvent(h().getApplicationContext(),
                            "select_item", "phoneLock", phoneLockPending + "");
                }
                break;
            case 700:
                if (resultCode == Activity.RESULT_CANCELED) {
                    // Cancelling password creation shows the opposite of the requested state, e.g.
                    // requested true shows false.
                    applicationLockSwitch.M(!appLockPending);
                }
                if (resultCode == Activity.RESULT_OK) {
                    applicationLockSwitch.M(appLockPending);
                    AppUtils.logEvent(h().getApplicationContext(),
                            "select_item", "appLock", appLockPending + "");
                }
                // Reload the settings fragment
                Objects.requireNonNull(mainActivity);
                // Any result for 700, including codes other than OK or CANCELED, replaces this
                // screen with a fresh SettingsFragment, whose E0 rereads every stored value.
                mainActivity.showFragment(new SettingsFragment(), true);
                break;
            default:
                break;
        }


    }

    @Override
    public boolean b(Preference preference) {
        // The cases match the key strings used in E0, and every branch returns false.
        switch (preference.l) {
            case "PhoneLock":
                SwitchPreferenceCompat switchPreference = (SwitchPreferenceCompat) preference;
                // If ApplicationLock's N is also true, PhoneLock is given false and only a toast
                // shows; otherwise phoneLockPending records the request and G finishes the change
                // after the credential check. Turning it off takes the same check with false
                // pending.
                if (switchPreference.N) {
                    if (applicationLockSwitch.N) {
                        // App lock has to be turned off first
                        mainActivity.showToast(y(R.string.toast_turnoff_applock));
                        this.phoneLockSwitch.M(false);
                    } else {
                        phoneLockPending = true;
                        confirmDeviceCredential();
                    }
                } else {
                    phoneLockPending = false;
                    confirmDeviceCredential();

                }
                return false;
            case "ApplicationLock":
                if (((SwitchPreferenceCompat) preference).N) {
                    if (phoneLockSwitch.N) {
                        // Phone lock has to be turned off first
                        mainActivity.showToast(y(R.string.toast_turnoff_phonelock));
                        applicationLockSwitch.M(false);
                    } else {
                        // Request 700 routes the outcome of password creation to G; appLockPending
                        // is set right after the start, before any result can arrive.
                        D0(new Intent(mainActivity.getApplicationContext(), CreatePasswordActivity.class), 700);
                        appLockPending = true;
                    }
                } else {
                    // Turning the app lock off opens EnterPasswordActivity flagged with
                    // settingsTab, and the host activity is finished right after the start.
                    Intent i = new Intent(mainActivity.getApplicationContext(), EnterPasswordActivity.class);
                    i.putExtra("settingsTab", true);
                    C0(i);
                    h().finish();
                }
                return false;
            case "CameraClick":
                // The new state negates the stored camerSound value rather than the switch, so
                // storage and switch agree after each click.
                boolean enabled = !a.u.m.a(h().getApplication(), "camerSound");
                a.u.m.c(h().getApplication(), "camerSound", enabled);
                cameraClickSwitch.M(enabled);
                return false;
            case "Lang":
                ((MainActivity) h()).showLanguageDialog();
                return false;

            case "Watermark":
                final Dialog alert = new Dialog(h());
                alert.getWindow().setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT));
                alert.setContentView(R.layout.watermark_dialog);
                alert.setCancelable(true);
                EditText watermark = alert.findViewById(R.id.et_watermark);
                // The field is prefilled only for a non-null, non-empty stored watermark.
                String wm = a.u.m.b(h().getApplication(), "watermark");
                if (wm != null && !wm.isEmpty()) {
                    watermark.setText(wm);
                }
                Button submit_dialog = alert.findViewById(R.id.tv_submit_dialog);
                final TextView error_watermark = alert.findViewById(R.id.error_watermark);
                submit_dialog.setOnClickListener(new WatermarkSaveListener(this, error_watermark, watermark, alert));
                ImageView cancel_dialog = alert.findViewById(R.id.cancel_watermark);
                cancel_dialog.setOnClickListener(new WatermarkCancelListener(this, alert));
                alert.show();

                return false;

            default:
                return false;
        }
    }

    public final void confirmDeviceCredential() {
        keyguardManager = (KeyguardManager) h().getSystemService(Context.KEYGUARD_SERVICE);
        Intent intent = keyguardManager.
                createConfirmDeviceCredentialIntent(t().
                        getString(R.string.unlock), t().getString(R.string.confirm_pattern));
        try {
            // Request 221 returns to G; an exception here moves to the 233 path, and if that also
            // throws nothing further happens, leaving phoneLockPending set without a commit.
            D0(intent, 221);
        } catch (Exception e) {
            // Fall back to the system security settings
            Intent securityIntent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
            try {
                D0(securityIntent, 233);
            } catch (Exception e2) {
                // security settings could not be opened either; ignore
            }

        }
    }


}
