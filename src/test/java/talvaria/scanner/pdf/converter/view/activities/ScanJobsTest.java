/*
 * Robolectric tests drive the scan flow from end to end. The home screen's FAB opens ScanActivity.
 * Each capture adds a photo to the cart (ImagePickFragment). Proceed leads to ScanFragment for one
 * photo or MultiScanFragment for several, then to ResultFragment. Tapping done starts
 * MainActivity, which saves the pages to a folder. The photos are JPEGs drawn by photo() and
 * handed over through the camera.sensor system property. Each click helper finds a shown view by
 * id and then calls Launch.idle(), so queued work runs before the asserts. Saved pages are checked
 * through the folder and file DAOs and decoded from the app's external files directory.
 */
package talvaria.scanner.pdf.converter.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import a.u.m;
import app.filedb.dao.FileDaoImpl;
import app.filedb.dao.FolderDaoImpl;
import app.filedb.model.DocumentRecord;
import app.filedb.model.FolderRecord;
import app.folder.ui.ImagePickFragment;
import app.folder.ui.MultiScanFragment;
import app.folder.ui.ResultFragment;
import app.folder.ui.ScanFragment;
import app.gallery.GalleryFragment;
import talvaria.scanner.pdf.converter.Launch;
import talvaria.scanner.pdf.converter.R;
import talvaria.scanner.pdf.converter.controller.ScannerController;
import talvaria.scanner.pdf.converter.view.drawable.PolygonView;
import talvaria.scanner.pdf.converter.view.cgallery.GalleryActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanJobsTest {
    /**
     * Granted on the shadow application before the scan screen opens. The add-more-pages test also
     * passes them back in its permission-result call.
     */
    static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /** The drawn page: top-left, top-right, bottom-right, bottom-left. */
    static final float[] QUAD = {100, 100, 500, 120, 520, 700, 80, 680};

    /**
     * The Robolectric application cast to ScannerController. Its repository's DAOs are read to
     * count folders and load saved pages.
     */
    ScannerController app;

    @Before
    public void setUp() {
        app = (ScannerController) RuntimeEnvironment.getApplication();
    }

    /** A white quadrilateral with a grey dot on a dark background, saved as the JPEG a camera would give. */
    static File photo(int w, int h, float[] quad) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(30, 30, 30));
        Path path = new Path();
        path.moveTo(quad[0], quad[1]);
        // The loop runs for i = 2, 4 and 6, adding the top-right, bottom-right and bottom-left
        // corners after moveTo placed the top-left one.
        for (int i = 2; i < 8; i += 2) {
            path.lineTo(quad[i], quad[i + 1]);
        }
        path.close();
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        canvas.drawPath(path, paint);
        paint.setColor(Color.rgb(90, 90, 90));
        // The dot is centred halfway between the first and third corners, with radius w / 15. For
        // QUAD at w = 600, that is (300, 400) with radius 40.
        canvas.drawCircle((quad[0] + quad[4]) / 2, (quad[1] + quad[5]) / 2, w / 15f, paint);
        // Every call makes a new temp file, so a test that wants two identical captures can pass
        // the same File twice.
        File file = File.createTempFile("page", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 95 is lossy, so pixel values shift a little. This is why the colour checks
            // use tolerances rather than exact values.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    /**
     * A depth-first search that returns the first view with the id that is shown, meaning it and
     * its ancestors are visible. A match that is not shown is skipped, but its children are still
     * searched. The result is null when nothing matches.
     */
    static View find(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void click(Activity activity, int id) {
        View view = find(activity.getWindow().getDecorView(), id);
        // The failure message uses the id's resource entry name, so a missing button is named in
        // the test output.
        assertNotNull("no visible " + activity.getResources().getResourceEntryName(id), view);
        // performClick returns true only when a click listener handled the tap, so this also fails
        // on a view that has no listener.
        assertTrue(view.performClick());
        // Lets posted work and fragment transactions started by the click finish before the caller
        // asserts.
        Launch.idle();
    }

    static Fragment top(ScanActivity scan) {
        // Returns the last element of the list that scan.m().M() gives, and throws on an empty
        // list. The tests cast it to the fragment they expect on top.
        List<Fragment> fragments = scan.m().M();
        return fragments.get(fragments.size() - 1);
    }

    /** Opens the scan screen from the home screen's FAB, permissions granted. */
    static ScanActivity openScan() {
        // Granted before launch so the FAB opens the scan screen without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        Activity main = Launch.start();
        click(main, R.id.fab);
        // The FAB click only queues an intent on the shadow, so the scan activity is built from
        // that intent.
        return start(ScanActivity.class, shadowOf(main).getNextStartedActivity());
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Fails if the queued intent targets some other activity. setup() then takes the new
        // activity through create, start, resume and visible.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Launch.idle();
        return activity;
    }

    static void capture(ScanActivity scan, File photo) {
        // The property is process-wide and stays set after the tap, until the next capture
        // overwrites it.
        System.setProperty("camera.sensor", photo.getPath());
        click(scan, R.id.cameraButton);
    }

    /** Done on the result screen, then MainActivity saves what it was handed. */
    static MainActivity finish(ScanActivity scan) {
        // The done tap only queues the MainActivity intent. The extra idle after start lets the
        // save work that MainActivity posts finish before folders are counted.
        click(scan, R.id.doneButton);
        MainActivity main = start(MainActivity.class, shadowOf(scan).getNextStartedActivity());
        Launch.idle();
        return main;
    }

    /**
     * Pages come back in the order getFilesByFolderId lists them, and the order tests rely on
     * that. Each path is the external files dir, then IndianTalvaRia, the folder name and the
     * page's path. decodeFile gives null for a file it cannot read.
     */
    List<Bitmap> pages(Long folderId) {
        FolderRecord folder = folders().getFolderById(folderId);
        List<Bitmap> out = new ArrayList<>();
        for (DocumentRecord page : ((FileDaoImpl) app.repository.database.fileDao()).getFilesByFolderId(folderId)) {
            out.add(BitmapFactory.decodeFile(app.getExternalFilesDir(null) + "/IndianTalvaRia/" + folder.name + "/" + page.path));
        }
        return out;
    }

    FolderDaoImpl folders() {
        return (FolderDaoImpl) app.repository.database.folderDao();
    }

    /**
     * Takes the last folder in getAllFolders order as the one just saved. It throws when there are
     * no folders.
     */
    Long newestFolder() {
        List<FolderRecord> folders = folders().getAllFolders();
        return folders.get(folders.size() - 1).id;
    }


    /** Photographs each file, proceeds and crops with the handles found: one page by scan, more by next. */
    static void scanPages(ScanActivity scan, File... photos) {
        for (File photo : photos) {
            capture(scan, photo);
        }
        click(scan, R.id.iv_proceed);
        if (photos.length == 1) {
            click(scan, R.id.scanButton);
        } else {
            for (int i = 0; i < photos.length; i++) {
                click(scan, R.id.ll_next);
                Launch.idle();
            }
        }
        // Every path must end on the result screen; otherwise later clicks on done would find no
        // button.
        assertTrue(top(scan) instanceof ResultFragment);
    }

    /**
     * Checks that the pixel is neutral grey, with green and blue within 2 of red to allow for JPEG
     * noise. It then returns the red level, 0 to 255.
     */
    static int grey(Bitmap page, int x, int y) {
        int c = page.getPixel(x, y);
        assertEquals(Color.red(c), Color.green(c), 2);
        assertEquals(Color.red(c), Color.blue(c), 2);
        return Color.red(c);
    }

    /**
     * Climbs from a matched label to the nearest ancestor with a click listener, such as a list
     * row. It keeps climbing until it finds one.
     */
    static View clickable(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Same depth-first search as find, but it matches a shown TextView whose text equals the given
     * string exactly.
     */
    static TextView text(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void cameraScanFindsTheCornersAndSavesTheCroppedPageAsANewDocument() throws Exception {
        ScanActivity scan = openScan();
        capture(scan, photo(600, 800, QUAD));
        // One capture puts one path in the cart, and the badge shows that count.
        ImagePickFragment pick = (ImagePickFragment) top(scan);
        assertEquals(1, pick.imagePaths.size());
        assertEquals("1", pick.badgeText.getText().toString());

        click(scan, R.id.iv_proceed);
        ScanFragment crop = (ScanFragment) top(scan);
        // Turning the 600 x 800 photo right makes it landscape, and turning it left brings it back
        // to portrait before the handles are checked.
        click(scan, R.id.ll_rotate_right);
        assertTrue(crop.scaledBitmap.getWidth() > crop.scaledBitmap.getHeight());
        click(scan, R.id.ll_rotate_left);
        assertTrue(crop.scaledBitmap.getWidth() < crop.scaledBitmap.getHeight());
        // The handles sit on the drawn corners (right handles one handle width left, bottom ones one up).
        float handle = scan.getResources().getDimension(R.dimen.polygonViewCircleWidth);
        Map<Integer, PointF> points = crop.polygonView.getPoints();
        // Points 0 to 3 are top-left, top-right, bottom-left and bottom-right, so QUAD's
        // bottom-left pair (indices 6, 7) comes before its bottom-right pair (4, 5).
        float[] expected = {QUAD[0], QUAD[1], QUAD[2], QUAD[3], QUAD[6], QUAD[7], QUAD[4], QUAD[5]};
        float[] shift = {0, 0, handle, 0, 0, handle, handle, handle};
        for (int i = 0; i < 4; i++) {
            // Photo coordinates are divided by ratioW and ratioH to get view coordinates. For
            // example, the top-right handle's x plus one handle width must be within 4 of 500 /
            // ratioW.
            assertEquals(expected[2 * i] / crop.ratioW, points.get(i).x + shift[2 * i], 4);
            assertEquals(expected[2 * i + 1] / crop.ratioH, points.get(i).y + shift[2 * i + 1], 4);
        }

        click(scan, R.id.scanButton);
        assertTrue(top(scan) instanceof ResultFragment);
        int before = folders().getAllFolders().size();
        finish(scan);

        assertEquals(before + 1, folders().getAllFolders().size());
        Long folderId = newestFolder();
        // The new folder's name is eight digits, an underscore, then one or more digits.
        assertTrue(folders().getFolderById(folderId).name.matches("\\d{8}_\\d+"));
        List<Bitmap> pages = pages(folderId);
        assertEquals(1, pages.size());
        // The handles' crop lies just inside the drawn 400 x 580 sheet: a white page of about that size.
        Bitmap page = pages.get(0);
        // The sheet is 400 x 580 px, so the crop must be more than 320 and at most 420 px wide,
        // and more than 500 and at most 600 px high.
        assertTrue(page.getWidth() + "x" + page.getHeight(), page.getWidth() > 320 && page.getWidth() <= 420);
        assertTrue(page.getWidth() + "x" + page.getHeight(), page.getHeight() > 500 && page.getHeight() <= 600);
        // Each corner pixel is sampled 2 px in from the edges, since the last index is width - 1.
        // Its red level must exceed 200, which shows the crop kept no dark background.
        for (int[] p : new int[][]{{2, 2}, {page.getWidth() - 3, 2}, {2, page.getHeight() - 3}, {page.getWidth() - 3, page.getHeight() - 3}}) {
            assertTrue(Color.red(page.getPixel(p[0], p[1])) > 200);
        }
    }

    @Test
    public void cornersFoundAreThePagesNotThoseOfABoxPrintedOnIt() throws Exception {
        ScanActivity scan = openScan();
        // decodeFile returns an immutable bitmap, so a mutable ARGB_8888 copy is needed to paint
        // on.
        Bitmap photo = BitmapFactory.decodeFile(photo(600, 800, QUAD).getPath()).copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint();
        paint.setColor(Color.rgb(30, 30, 30));
        // A dark 200 x 300 box is painted inside the white sheet, well away from the sheet's
        // edges, so its corners are a second, smaller quadrilateral.
        new Canvas(photo).drawRect(200, 250, 400, 550, paint);
        float[] corners = scan.detectCorners(photo);
        // x values at 0-3, y values at 4-7, for top-left, top-right, bottom-left, bottom-right.
        int[] order = {0, 2, 6, 4};
        // corners[i] is compared with QUAD[order[i]], and corners[i + 4] with QUAD[order[i] + 1].
        // For example, i = 2 (bottom-left) expects (80, 680), within 4 px.
        for (int i = 0; i < 4; i++) {
            assertEquals(QUAD[order[i]], corners[i], 4);
            assertEquals(QUAD[order[i] + 1], corners[i + 4], 4);
        }
    }

    @Test
    public void twoPagesInOneGoMakeOneDocumentWithThePagesInOrder() throws Exception {
        ScanActivity scan = openScan();
        capture(scan, photo(600, 800, QUAD));
        // The second photo is landscape, 800 x 600, with its sheet inset about 100 px.
        capture(scan, photo(800, 600, new float[]{100, 100, 700, 110, 690, 500, 110, 490}));
        assertEquals("2", ((ImagePickFragment) top(scan)).badgeText.getText().toString());
        click(scan, R.id.iv_proceed);
        MultiScanFragment multi = (MultiScanFragment) top(scan);
        assertEquals("Page 1 of 2", multi.pageLabel.getText().toString());
        click(scan, R.id.ll_next);
        assertEquals("Page 2 of 2", multi.pageLabel.getText().toString());
        // ll_nocrop is chosen on page 2, and the following ll_next leaves the last page for the
        // result screen.
        click(scan, R.id.ll_nocrop);
        click(scan, R.id.ll_next);
        Launch.idle();
        assertTrue(top(scan) instanceof ResultFragment);
        int before = folders().getAllFolders().size();
        finish(scan);

        assertEquals(before + 1, folders().getAllFolders().size());
        List<Bitmap> pages = pages(newestFolder());
        assertEquals(2, pages.size());
        // Page 1 is the upright sheet, cropped to it; page 2 the whole wide photo (no crop), dark edges kept.
        assertTrue(pages.get(0).getHeight() > pages.get(0).getWidth());
        assertTrue(Color.red(pages.get(0).getPixel(2, 2)) > 200);
        assertTrue(pages.get(1).getWidth() > pages.get(1).getHeight());
        assertTrue(pages.get(1).getWidth() > 700);
        assertTrue(Color.red(pages.get(1).getPixel(2, 2)) < 100);
    }

    @Test
    public void aTallPageWithNoCornersFoundGetsItsHandlesOnThePicture() throws Exception {
        ScanActivity scan = openScan();
        // All white, so no corners are found; scaled to the frame's height it is narrower than the frame.
        File tall = photo(300, 1000, new float[]{0, 0, 300, 0, 300, 1000, 0, 1000});
        capture(scan, tall);
        // Captured twice so that proceed opens MultiScanFragment. The single-page test below
        // covers ScanFragment.
        capture(scan, tall);
        click(scan, R.id.iv_proceed);
        MultiScanFragment multi = (MultiScanFragment) top(scan);
        // The width of the bitmap actually shown in sourceImage, which is compared with the frame
        // width.
        int shown = ((BitmapDrawable) multi.sourceImage.getDrawable()).getBitmap().getWidth();
        assertHandlesOnThePicture(multi.polygonView, shown, multi.frameWidth);
    }

    @Test
    public void aTallSinglePageWithNoCornersFoundGetsItsHandlesOnThePicture() throws Exception {
        ScanActivity scan = openScan();
        capture(scan, photo(300, 1000, new float[]{0, 0, 300, 0, 300, 1000, 0, 1000}));
        click(scan, R.id.iv_proceed);
        ScanFragment crop = (ScanFragment) top(scan);
        assertHandlesOnThePicture(crop.polygonView, crop.scaledBitmap.getWidth(), crop.frameWidth);
    }

    private static void assertHandlesOnThePicture(PolygonView polygon, int shown, int frameWidth) {
        // The picture must be narrower than the frame; otherwise the per-point check would not
        // show that the handles left the empty part of the frame.
        assertTrue(shown < frameWidth);
        for (PointF point : polygon.getPoints().values()) {
            assertTrue(point.x + " of " + shown, point.x < shown);
        }
    }

    @Test
    public void theOriginalPreviewStillDrawsWhileItsExportWaitsForTheScreenToResume() throws Exception {
        ScanActivity scan = openScan();
        scanPages(scan, photo(600, 800, QUAD));
        // Selects the original filter, so its preview is the one on screen.
        click(scan, R.id.rl_orig);
        // Paused (e.g. covered by a dialog) when done is tapped: the launch waits for the resume.
        Instrumentation instrumentation = new Instrumentation();
        // Pauses the activity before done is tapped, so the launch that done triggers has to wait.
        instrumentation.callActivityOnPause(scan);
        click(scan, R.id.doneButton);
        View root = scan.getWindow().getDecorView();
        // Runs a full draw pass of the window while the launch is waiting, which must complete
        // without throwing.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        instrumentation.callActivityOnResume(scan);
        // The MainActivity intent is read only after resume. start fails unless that queued intent
        // targets MainActivity.
        start(MainActivity.class, shadowOf(scan).getNextStartedActivity());
    }

    @Test
    public void aPageTurnedFullCircleTurnsOnAndTwoQuickTurnsAddUp() throws Exception {
        ScanActivity scan = openScan();
        capture(scan, photo(600, 800, QUAD));
        capture(scan, photo(600, 800, QUAD));
        click(scan, R.id.iv_proceed);
        MultiScanFragment multi = (MultiScanFragment) top(scan);
        // Four turns of 90° bring page 1 back to upright with its rotation at 360.
        for (int i = 0; i < 4; i++) {
            click(scan, R.id.ll_rotate_left_right);
        }
        click(scan, R.id.ll_next);
        // Going to page 2 and back returns to page 1 with its turned state still there.
        click(scan, R.id.ll_back);
        // Both taps come before any idle, so the second lands while the first's work is still
        // queued. 360 + 90 + 90 gives 540, and since 540 is 180 mod 360 the portrait page stays
        // taller than wide.
        multi.rotateRightContainer.performClick();
        multi.rotateRightContainer.performClick();
        Launch.idle();
        assertEquals(540f, multi.rotation, 0);
        assertTrue(multi.rotatedBitmap.getHeight() > multi.rotatedBitmap.getWidth());
    }

    @Test
    public void leavingTheScanScreenAsksFirst() {
        ScanActivity scan = openScan();
        scan.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The negative button dismisses the prompt and leaves the activity running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Launch.idle();
        assertFalse(dialog.isShowing());
        assertFalse(scan.isFinishing());

        scan.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Launch.idle();
        assertTrue(scan.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addMorePagesAppendsToTheOpenDocumentAfterThePermissionPrompt() throws Exception {
        // The saved folder is named Receipt and holds one page from a 300 x 400 photo. The
        // returned id is compared with the id that travels in the intent and is used to load pages
        // later.
        Long folderId = app.scanPages(new String[]{photo(300, 400, QUAD).getPath()}, null, app, "Receipt");
        Activity main = Launch.start();
        clickable(text(main.getWindow().getDecorView(), "Receipt")).performClick();
        Launch.idle();
        click(main, R.id.add_more_pages);
        // The request code the home screen asked with is checked here and fed back unchanged in
        // the result call below.
        assertEquals(10023, shadowOf(main).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(PERMISSIONS);
        main.onRequestPermissionsResult(10023, PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The scan screen is told which folder to append to through the scannedFolder extra.
        assertEquals(folderId, intent.getExtras().get("scannedFolder"));
        ScanActivity scan = start(ScanActivity.class, intent);
        int before = folders().getAllFolders().size();
        scanPages(scan, photo(600, 800, QUAD));
        finish(scan);

        // No new folder: the page goes into the existing one. That folder's first page keeps its
        // 300 px width, and the new page is cropped from the 600 x 800 photo.
        assertEquals(before, folders().getAllFolders().size());
        List<Bitmap> pages = pages(folderId);
        assertEquals(2, pages.size());
        assertEquals(300, pages.get(0).getWidth());
        assertTrue(pages.get(1).getWidth() > 320);
    }

    @Test
    public void cartImageCanBePreviewedAndRemoved() throws Exception {
        ScanActivity scan = openScan();
        capture(scan, photo(600, 800, QUAD));
        capture(scan, photo(600, 800, QUAD));
        ImagePickFragment pick = (ImagePickFragment) top(scan);
        String first = pick.imagePaths.get(0);
        // find returns the first shown thumbnail in depth-first order, which the test expects to
        // belong to the first path in the cart.
        View thumb = find(scan.getWindow().getDecorView(), R.id.iv_preview);
        assertTrue(thumb.performClick());
        Intent preview = shadowOf(scan).getNextStartedActivity();
        assertEquals(first, preview.getStringExtra("URI"));
        PreviewActivity shown = start(PreviewActivity.class, preview);
        // The cross on the preview screen only closes that screen. The cart is still checked
        // afterwards and must lose nothing until iv_cross below.
        shown.binding.crossImage.performClick();
        assertTrue(shown.isFinishing());

        // The first shown cross removes the first image, so one path is left, the first one is
        // gone, and the badge shows 1.
        click(scan, R.id.iv_cross);
        assertEquals(1, pick.imagePaths.size());
        assertFalse(pick.imagePaths.contains(first));
        assertEquals("1", pick.badgeText.getText().toString());
    }

    @Test
    public void backFromTheCropScreenKeepsOneCartBadgeReceiver() throws Exception {
        ScanActivity scan = openScan();
        capture(scan, photo(600, 800, QUAD));
        click(scan, R.id.iv_proceed);
        scan.onBackPressed();
        Launch.idle();
        assertTrue(top(scan) instanceof ImagePickFragment);
        // Checks that the list under "mymsg" in c, on the object a.s.a.a_2.a(app) returns, holds
        // exactly one entry after going back and forth.
        assertEquals(1, a.s.a.a_2.a(app).c.get("mymsg").size());
    }

    @Test
    public void cropErrorDialogIsShownAgainAfterRotation() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        Activity main = Launch.start();
        click(main, R.id.fab);
        // Built through an ActivityController rather than start(), so that recreate() is available
        // below.
        ActivityController<ScanActivity> controller = Robolectric.buildActivity(ScanActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        ScanActivity scan = controller.get();
        Launch.idle();
        capture(scan, photo(600, 800, QUAD));
        click(scan, R.id.iv_proceed);
        // top-left dragged onto bottom-right: three corners left, so the crop is refused
        PolygonView polygon = ((ScanFragment) top(scan)).polygonView;
        // Dragging top-left onto bottom-right leaves two handles at the same point.
        polygon.topLeft.setX(polygon.bottomRight.getX());
        polygon.topLeft.setY(polygon.bottomRight.getY());
        click(scan, R.id.scanButton);
        // The refusal dialog has to come back after the activity is recreated, and its message
        // must equal the cantCrop string.
        controller.recreate();
        Launch.idle();
        assertEquals(scan.getString(R.string.cantCrop), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    @Test
    public void chosenFilterIsAppliedSavedAndRememberedForTheNextScan() throws Exception {
        ScanActivity scan = openScan();
        scanPages(scan, photo(600, 800, QUAD));
        ResultFragment result = (ResultFragment) top(scan);
        // Before any choice, the magic filter's line is the one shown.
        assertEquals(View.VISIBLE, result.magicWhiteLine.getVisibility());
        // Grey is tapped last, so it is the filter that stays selected.
        for (int id : new int[]{R.id.rl_bw, R.id.rl_magic, R.id.rl_orig, R.id.rl_grey}) {
            click(scan, id);
        }
        assertEquals(View.VISIBLE, result.greyLine.getVisibility());
        assertTrue(result.filteredBitmap != result.originalBitmap);
        finish(scan);

        // The value under lastFilter, read back with m.b, is GRAY.
        assertEquals("GRAY", m.b(app, "lastFilter"));
        Bitmap page = pages(newestFolder()).get(0);
        // The saved page is neutral grey (channels within 2) and near white at (10, 10), inside
        // the cropped sheet.
        assertTrue(grey(page, 10, 10) > 200);

        ScanActivity next = openScan();
        scanPages(next, photo(600, 800, QUAD));
        // A new scan opens with grey already selected, with no tap on the result screen.
        assertEquals(View.VISIBLE, ((ResultFragment) top(next)).greyLine.getVisibility());
    }

    @Test
    public void aFilterChosenForSeveralPagesGivesEveryPageTheSameFilter() throws Exception {
        ScanActivity scan = openScan();
        File photo = photo(600, 800, QUAD);
        // The same file is used for both pages, so both crops should match in size and content and
        // can be compared pixel by pixel.
        scanPages(scan, photo, photo);
        click(scan, R.id.rl_grey);
        finish(scan);

        List<Bitmap> pages = pages(newestFolder());
        assertEquals(2, pages.size());
        for (int[] p : new int[][]{{10, 10}, {pages.get(0).getWidth() / 2, pages.get(0).getHeight() / 2}}) {
            // Both pages are sampled at the same two points, one near the corner and one at the
            // centre of page 1. The grey levels must agree within 12.
            assertEquals(grey(pages.get(0), p[0], p[1]), grey(pages.get(1), p[0], p[1]), 12);
        }
    }

    /** MediaStore's image table, as the gallery reads it. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * An in-memory database made in onCreate; the table holds only the columns that addImage
         * fills.
         */
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _display_name TEXT, _size INTEGER,"
                    + " date_modified INTEGER, bucket_id TEXT, bucket_display_name TEXT, _data TEXT)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Ignores the uri and queries the single images table with the caller's projection,
            // selection and order.
            return db.query("images", projection, selection, args, null, null, order);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Looks up the row whose _id is the uri's last segment and opens its _data path
            // read-only.
            try (Cursor row = db.query("images", new String[]{"_data"}, "_id = " + ContentUris.parseId(uri), null, null, null, null)) {
                // Assumes the row exists; moveToFirst's result is not checked.
                row.moveToFirst();
                return ParcelFileDescriptor.open(new File(row.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
            }
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Returns the given uri with the new row id appended, as MediaStore insert results
            // are.
            return ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Delete and update change nothing and report 0 rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    static void addImage(File file, long date) {
        ContentValues row = new ContentValues();
        row.put("_display_name", file.getName());
        row.put("_size", file.length());
        row.put("date_modified", date);
        // The bucket id is the hash of the lower-cased parent path as a string, so all files in
        // one folder share a bucket. The parent folder's name, such as Camera or Docs, is the
        // bucket's display name.
        row.put("bucket_id", String.valueOf(file.getParent().toLowerCase().hashCode()));
        row.put("bucket_display_name", file.getParentFile().getName());
        row.put("_data", file.getPath());
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
    }

    static File copy(File photo, File dir, String name) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        // Files.copy throws if the target already exists. Each test run writes into a fresh temp
        // dir, so this copy is the first one there.
        Files.copy(photo.toPath(), file.toPath());
        return file;
    }

    @Test
    public void galleryImagesPickedFromABucketGoToTheCart() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        File root = Files.createTempDirectory("sdcard").toFile();
        File camera = copy(photo(300, 400, QUAD), new File(root, "DCIM/Camera"), "a.jpg");
        // The same camera file is added 201 times with dates 0 to 200. With the two Docs images
        // that makes 203 rows.
        for (int i = 0; i < 201; i++) {
            addImage(camera, i);
        }
        File docs = new File(root, "Documents/Docs");
        addImage(copy(photo(600, 800, QUAD), docs, "b.jpg"), 1000);
        addImage(copy(photo(800, 600, QUAD), docs, "c.jpg"), 1001);
        ScanActivity scan = openScan();
        click(scan, R.id.selectButton);
        Intent pick = shadowOf(scan).getNextStartedActivity();
        GalleryActivity gallery = start(GalleryActivity.class, pick);
        GalleryFragment grid = gallery.galleryFragment;
        // 200 children are laid out at first. After the scroll, all 203 are present.
        assertEquals(200, grid.binding.recyclerView.getChildCount());
        grid.binding.recyclerView.scrollTo(0, 500);
        assertEquals(203, grid.binding.recyclerView.getChildCount());

        gallery.binding.spinnerText.performClick();
        View sheet = gallery.bottomSheet.getWindow().getDecorView();
        assertNotNull(text(sheet, "Camera"));
        // Choosing the Docs bucket narrows the grid to its two images and puts the name on the
        // spinner.
        clickable(text(sheet, "Docs")).performClick();
        Launch.idle();
        assertEquals("Docs", gallery.binding.spinnerText.getText().toString());
        assertEquals(2, grid.items.size());
        for (int i = 0; i < 2; i++) {
            ((ViewGroup) grid.binding.recyclerView.getChildAt(i)).findViewById(R.id.iv_gallery).performClick();
        }
        gallery.binding.doneText.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        assertEquals(2, shadowOf(gallery).getResultIntent().getStringArrayListExtra("uriList").size());

        // The gallery's result is handed back to the scan activity against the intent that
        // selectButton started.
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
        Launch.idle();
        ImagePickFragment cart = (ImagePickFragment) top(scan);
        assertEquals(2, cart.imagePaths.size());
        assertEquals("2", cart.badgeText.getText().toString());
        // Picked newest first (c, b); each copy goes to the cart's front.
        assertEquals(Files.size(docs.toPath().resolve("b.jpg")), new File(cart.imagePaths.get(0)).length());
        assertEquals(Files.size(docs.toPath().resolve("c.jpg")), new File(cart.imagePaths.get(1)).length());
    }

    @Test
    public void proceedWithAnEmptyCartOnlyWarns() {
        ScanActivity scan = openScan();
        click(scan, R.id.iv_proceed);
        // With an empty cart, proceed only shows this toast, and the cart stays on top.
        assertEquals("Please select/click image to proceed", ShadowToast.getTextOfLatestToast());
        assertTrue(top(scan) instanceof ImagePickFragment);
    }
}
