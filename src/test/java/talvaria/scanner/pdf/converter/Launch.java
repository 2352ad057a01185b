/*
 * A Robolectric helper plus a runnable test. start drives the launcher path: it builds
 * SplashActivity, advances the clock past its delay, then builds whatever activity the splash
 * started. idle alternates running the main looper with real sleeps, so work that the app's
 * background threads post back gets run. clickMenu fires popup items through their listener, and
 * shown collects visible text for assertions. The launch test prints the visible view tree and
 * renders the window to target/home.png.
 */
package talvaria.scanner.pdf.converter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import talvaria.scanner.pdf.converter.view.activities.SplashActivity;

/**
 * The start command: opens the app in Robolectric as a launcher would, lets the splash delay pass,
 * prints what the home screen shows and writes target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    /** Starts SplashActivity, waits out its delay and returns the activity it opened, set up and idle. */
    public static Activity start() {
        // The MAIN and LAUNCHER intent matches how a launcher opens the app, and setup runs the
        // activity through create, start and resume.
        Activity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // Three seconds of looper time must exceed the splash delay. Otherwise the splash has
        // started nothing, next is null, and the following line throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        @SuppressWarnings("unchecked") Class<Activity> type = (Class<Activity>) shadowOf(next).getIntentClass();
        // The next activity is built from the splash's own intent, so it gets the same class and
        // extras.
        Activity main = Robolectric.buildActivity(type, next).setup().get();
        idle();
        return main;
    }

    /** Runs what the app handed to its background threads and the main looper. */
    public static void idle() {
        // Twenty rounds of a 50 ms sleep give background threads about one second of real time.
        // After each sleep, any results they posted run on the main looper.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early, leaving whatever is still queued unrun.
                return;
            }
        }
        // A final pass runs tasks posted during the last sleep.
        ShadowLooper.idleMainLooper();
    }

    /** Picks the item from the latest popup menu and runs what that started. */
    public static void clickMenu(int itemId) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The item's listener is called directly, not through a view click. An itemId missing from
        // the latest popup gives a null item to the listener.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        idle();
    }

    /** The texts of the visible text views under root, in layout order. */
    public static List<String> shown(View root) {
        List<String> out = new ArrayList<>();
        // A view that is not VISIBLE hides its whole subtree, so texts under an invisible or gone
        // parent are never reported.
        if (root.getVisibility() == View.VISIBLE) {
            if (root instanceof TextView) {
                out.add(((TextView) root).getText().toString());
            }
            // A TextView that is also a ViewGroup would add its own text and then its children's.
            // The order is pre-order, in layout order.
            if (root instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                    out.addAll(shown(((ViewGroup) root).getChildAt(i)));
                }
            }
        }
        return out;
    }

    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without an id print no id, and ids are shown by their resource entry name.
        String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Views with neither an id nor text are not printed, but their children still are, one
        // indent level deeper.
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    @Test
    public void launch() throws Exception {
        Activity main = start();
        View root = main.getWindow().getDecorView();
        System.out.println("== " + main.getClass().getSimpleName());
        print(root, "");
        // The bitmap takes the laid-out size of the decor view. A window with zero width or height
        // would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the parent folder is created if it is
        // missing.
        File png = new File("target/home.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png.getAbsolutePath());
    }
}
