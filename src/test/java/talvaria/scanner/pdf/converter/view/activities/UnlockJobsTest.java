/*
 * Robolectric tests of the app lock at launch. With a PIN stored, Launch.start finishes the main
 * activity and queues EnterPasswordActivity. A right PIN starts MainActivity with HomeFragment
 * first, and a wrong one shows a toast and starts nothing. With appLock on and a secure device,
 * the launch asks for the device credential, and a cancelled answer finishes the app.
 */
package talvaria.scanner.pdf.converter.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import a.u.m;
import app.folder.ui.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import talvaria.scanner.pdf.converter.Launch;
import talvaria.scanner.pdf.converter.R;

@RunWith(RobolectricTestRunner.class)
public class UnlockJobsTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** Starts the app with the PIN 4321 set and types pin into the lock screen it opens. */
    private EnterPasswordActivity typePin(String pin) {
        // m.d is called with password and 4321 before launch, so the main activity must finish at
        // once and queue the lock screen. That screen is built directly from the queued intent.
        m.d(app, "password", "4321");
        Activity main = Launch.start();
        assertTrue(main.isFinishing());
        Intent lock = shadowOf(main).getNextStartedActivity();
        EnterPasswordActivity enter = Robolectric.buildActivity(EnterPasswordActivity.class, lock).setup().get();
        ((EditText) enter.findViewById(R.id.editText3)).setText(pin);
        enter.findViewById(R.id.button3).performClick();
        return enter;
    }

    @Test
    public void rightPinOpensTheHomeScreen() {
        EnterPasswordActivity enter = typePin("4321");
        Intent home = shadowOf(enter).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        Launch.idle();

        assertFalse(main.isFinishing());
        assertTrue(main.m().M().get(0) instanceof HomeFragment);
        // After the unlock, the PIN read back with m.b is still 4321.
        assertEquals("4321", m.b(app, "password"));
    }

    @Test
    public void wrongPinIsRefused() {
        EnterPasswordActivity enter = typePin("1111");
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(enter).getNextStartedActivity());
        assertFalse(enter.isFinishing());
    }

    @Test
    public void phoneLockAsksTheDeviceCredentialAndCancelClosesTheApp() {
        // The keyguard shadow must report a secure device for the credential intent to be checked.
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        m.c(app, "appLock", true);
        Activity main = Launch.start();
        Intent confirm = shadowOf(main).getNextStartedActivity();
        assertEquals(KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL, confirm.getAction());

        // A cancelled result with no data has to finish the main activity.
        shadowOf(main).receiveResult(confirm, Activity.RESULT_CANCELED, null);
        assertTrue(main.isFinishing());
    }
}
