/*
 * Two launches through Launch.start. The first shows MainActivity's home with the sample folder
 * labels, creates three sample tags, and sets first-start values read through m.a and m.b. The
 * second launch raises "sessionCount" by one and adds no further tags.
 */
package talvaria.scanner.pdf.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import a.u.m;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import talvaria.scanner.pdf.converter.controller.ScannerController;
import talvaria.scanner.pdf.converter.view.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartOpensHomeWithSampleFoldersAndSecondCountsTheSession() {
        ScannerController app = (ScannerController) RuntimeEnvironment.getApplication();
        // Robolectric gives each test a fresh application, so this launch is the app's first
        // start.
        Activity main = Launch.start();

        assertTrue(main instanceof MainActivity);
        List<String> shown = Launch.shown(main.getWindow().getDecorView());
        // The home screen shows the section labels and the sample folders' names among its visible
        // texts.
        assertTrue(shown.containsAll(List.of("Documents", "Folders", "Notes", "Id Cards", "Bills")));
        // getTags returns three entries right after the first start, so three sample tags were
        // created.
        assertEquals(3, app.getTags().size());
        assertTrue(m.a(app, "signUp"));
        assertTrue(m.a(app, "camerSound"));
        assertFalse(m.a(app, "ratingDone"));
        assertFalse(m.b(app, "uuid").isEmpty());
        assertFalse(m.b(app, "sessionDate").isEmpty());
        // The first start leaves the session count at "0"; "uuid" and "sessionDate" are already
        // non-empty.
        assertEquals("0", m.b(app, "sessionCount"));

        Launch.start();
        // Launching again in the same application counts one more session, so "0" becomes "1".
        assertEquals("1", m.b(app, "sessionCount"));
        // The sample tags are created once; a second start does not add them again.
        assertEquals(3, app.getTags().size());
    }
}
