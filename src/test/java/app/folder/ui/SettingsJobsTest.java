/*
 * Robolectric tests for the Settings screen. Each test opens it, clicks a row found by its title
 * text, and checks two things: the Switch on that row, and the value m.a or m.b gives for a key
 * such as "password", "appLock", "My_Lang", "watermark" or "camerSound". The app lock and the
 * phone lock exclude each other, and each refuses to turn on while the other is set. Flows that
 * start another activity for a result are finished by starting that activity from its intent and
 * feeding its result back to MainActivity with receiveResult.
 */
package app.folder.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import a.u.m;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Locale;

import talvaria.scanner.pdf.converter.Launch;
import talvaria.scanner.pdf.converter.R;
import talvaria.scanner.pdf.converter.view.activities.CreatePasswordActivity;
import talvaria.scanner.pdf.converter.view.activities.EnterPasswordActivity;
import talvaria.scanner.pdf.converter.view.activities.MainActivity;
import talvaria.scanner.pdf.converter.view.activities.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** The started app with Settings opened the way the drawer does. */
    static MainActivity settings() {
        MainActivity main = (MainActivity) Launch.start();
        // Passing true here matches how the drawer shows the fragment; idling then lets the rows
        // be built before a test searches them.
        main.showFragment(new SettingsFragment(), true);
        Launch.idle();
        return main;
    }

    /** The settings row whose title is title, or null. */
    static View row(View view, String title) {
        // The search is depth first in child order, so if two rows share a title the first one in
        // layout order wins.
        if (view instanceof TextView && title.equals(((TextView) view).getText().toString())) {
            // The title sits two levels below the clickable row, so the grandparent of the
            // matching TextView is the row itself.
            return (View) view.getParent().getParent();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void click(MainActivity main, String title) {
        // A title that matches no row makes row return null, and the click then throws
        // NullPointerException.
        row(main.findViewById(R.id.home_activity_frame), title).performClick();
        Launch.idle();
    }

    static boolean switchOn(MainActivity main, String title) {
        ViewGroup row = (ViewGroup) row(main.findViewById(R.id.home_activity_frame), title);
        // The row's second child must be its Switch; a row laid out otherwise throws
        // ClassCastException here.
        return ((Switch) row.getChildAt(1)).isChecked();
    }

    static Activity start(Intent intent) {
        // The class comes from the intent's component, and the intent itself is passed on so the
        // activity sees its extras.
        @SuppressWarnings("unchecked") Class<Activity> type = (Class<Activity>) shadowOf(intent).getIntentClass();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void typeAndConfirm(CreatePasswordActivity create, String pin1, String pin2) {
        ((EditText) create.findViewById(R.id.editText)).setText(pin1);
        ((EditText) create.findViewById(R.id.editText1)).setText(pin2);
        // Both fields are filled before confirm, because the activity compares the two entries on
        // that click.
        create.findViewById(R.id.confirm).performClick();
    }

    @Test
    public void appLockOnSavesTwoEqualPinsAndStaysOn() {
        MainActivity main = settings();
        click(main, "App lock");
        // The intent is only peeked, not consumed, so the same object can be handed to
        // receiveResult later.
        Intent create = shadowOf(main).peekNextStartedActivityForResult().intent;
        CreatePasswordActivity pins = (CreatePasswordActivity) start(create);
        typeAndConfirm(pins, "4321", "4321");

        // Two equal PINs finish the activity and leave "4321" under the "password" key.
        assertTrue(pins.isFinishing());
        assertEquals("4321", m.b(app, "password"));
        // Feeding the PIN activity's own result code and data back is what lets the settings
        // switch turn on. Without it the switch would stay off.
        shadowOf(main).receiveResult(create, shadowOf(pins).getResultCode(), shadowOf(pins).getResultIntent());
        Launch.idle();
        assertTrue(switchOn(main, "App lock"));
    }

    @Test
    public void createPasswordRefusesUnequalOrEmptyPins() {
        CreatePasswordActivity pins = Robolectric.setupActivity(CreatePasswordActivity.class);
        typeAndConfirm(pins, "1234", "1243");
        // Unequal PINs leave the activity open with this toast.
        assertEquals("No password entered", ShadowToast.getTextOfLatestToast());
        typeAndConfirm(pins, "", "");
        // Two empty entries are refused as well: the activity stays open and the key still reads
        // empty. Robolectric starts each test with a fresh application.
        assertFalse(pins.isFinishing());
        assertEquals("", m.b(app, "password"));
    }

    @Test
    public void appLockOffAsksThePinClearsItAndReturnsToSettings() {
        MainActivity main = (MainActivity) Launch.start();
        // The PIN is set before the fragment is shown, so the settings rows start with the app
        // lock already on.
        m.d(app, "password", "4321");
        main.showFragment(new SettingsFragment(), true);
        Launch.idle();
        click(main, "Phone lock");
        assertEquals("Turn off the app lock first", ShadowToast.getTextOfLatestToast());
        // While a PIN is set the phone lock refuses to turn on and its switch stays off.
        assertFalse(switchOn(main, "Phone lock"));

        click(main, "App lock");
        // Turning the app lock off leaves MainActivity and asks for the PIN in
        // EnterPasswordActivity.
        assertTrue(main.isFinishing());
        EnterPasswordActivity enter = (EnterPasswordActivity) start(shadowOf(main).getNextStartedActivity());
        ((EditText) enter.findViewById(R.id.editText3)).setText("4321");
        enter.findViewById(R.id.button3).performClick();

        // Entering the matching PIN clears it, and EnterPasswordActivity then starts a new
        // MainActivity.
        assertEquals("", m.b(app, "password"));
        MainActivity again = (MainActivity) start(shadowOf(enter).getNextStartedActivity());
        Launch.idle();
        // The restarted MainActivity stays open, shows the Settings rows again, and its App lock
        // switch is off.
        assertFalse(again.isFinishing());
        assertFalse(switchOn(again, "App lock"));
    }

    @Test
    public void phoneLockAsksTheDeviceCredentialAndExcludesTheAppLock() {
        // The device must report a secure lock screen, or the app cannot ask for the device
        // credential.
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        MainActivity main = settings();
        click(main, "Phone lock");
        Intent confirm = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals(KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL, confirm.getAction());
        // RESULT_OK stands for a confirmed credential; only after it does "appLock" read true and
        // the switch turn on.
        shadowOf(main).receiveResult(confirm, Activity.RESULT_OK, null);

        assertTrue(m.a(app, "appLock"));
        assertTrue(switchOn(main, "Phone lock"));
        click(main, "App lock");
        // With the phone lock on, the app lock is refused with the opposite toast and stays off.
        assertEquals("Turn off the phone lock first", ShadowToast.getTextOfLatestToast());
        assertFalse(switchOn(main, "App lock"));
    }

    @Test
    public void languageChoiceIsSavedAndTheAppRestartsInIt() {
        MainActivity main = settings();
        click(main, "Language");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The language list is the first child of the dialog's custom view, and item 0 is the one
        // stored as "hi".
        ListView items = (ListView) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        items.performItemClick(null, 0, 0);
        // The click returns at once; the restart follows 2 s later.
        assertFalse(main.isFinishing());
        // Advancing the main looper by 2 seconds runs the delayed restart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals("hi", m.b(app, "My_Lang"));
        assertTrue(main.isFinishing());
        // The restart goes through SplashActivity, the same path as a cold start.
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // The default locale is reset to English first. Reading "hi" after the next start
        // therefore shows that startup applies the saved language, rather than carrying over from
        // the previous activity.
        Locale.setDefault(Locale.ENGLISH);
        MainActivity next = (MainActivity) Launch.start();
        assertEquals("hi", Locale.getDefault().getLanguage());
        assertEquals("hi", next.getResources().getConfiguration().getLocales().get(0).getLanguage());
        List<String> shown = Launch.shown(next.getWindow().getDecorView());
        // The home label appears in the saved language, and the English "Documents" is gone.
        assertTrue(shown.contains("दस्तावेज़"));
        assertFalse(shown.contains("Documents"));
    }

    @Test
    public void watermarkIsSetAndClearedButNotLongerThan30() {
        MainActivity main = settings();
        click(main, "Watermark");
        Dialog tooLong = ShadowDialog.getLatestDialog();
        ((EditText) tooLong.findViewById(R.id.et_watermark)).setText("x".repeat(31));
        tooLong.findViewById(R.id.tv_submit_dialog).performClick();
        // A text that is too long keeps the dialog open and shows the error view, and nothing is
        // saved.
        assertTrue(tooLong.isShowing());
        assertTrue(tooLong.findViewById(R.id.error_watermark).isShown());
        tooLong.findViewById(R.id.cancel_watermark).performClick();

        // A non-empty text sets the watermark and an empty one clears it. Either way submit closes
        // the dialog and the key reads back exactly what was typed.
        for (String text : new String[]{"Talva copy", ""}) {
            click(main, "Watermark");
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.et_watermark)).setText(text);
            dialog.findViewById(R.id.tv_submit_dialog).performClick();
            assertFalse(dialog.isShowing());
            assertEquals(text, m.b(app, "watermark"));
        }
    }

    @Test
    public void cameraSoundTurnsOffAndOn() {
        MainActivity main = settings();
        // Camera sound starts out on in a fresh app.
        assertTrue(switchOn(main, "Camera sound"));
        click(main, "Camera sound");
        // Each click flips both the stored flag and the row's switch.
        assertFalse(m.a(app, "camerSound"));
        assertFalse(switchOn(main, "Camera sound"));
        click(main, "Camera sound");
        assertTrue(m.a(app, "camerSound"));
    }
}
