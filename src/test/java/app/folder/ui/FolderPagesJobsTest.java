/*
 * Robolectric tests that build real documents from small coloured JPEGs, open them in
 * MainActivity's document screen and act on the page grid as a user would: a long-press drag,
 * selection mode from the toolbar menu, delete with its confirm dialog, and the share and download
 * popups. Page order is read back through ScannerController.collectPages and the file DAO, and the
 * screen is read through Launch.shown. Every test goes through open, which lays the window out.
 * Without that layout the grid's children have no bounds to touch or click.
 */
package app.folder.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.data.model.PageEntry;
import app.filedb.dao.FileDaoImpl;
import app.filedb.model.DocumentRecord;
import talvaria.scanner.pdf.converter.Launch;
import talvaria.scanner.pdf.converter.R;
import talvaria.scanner.pdf.converter.controller.ScannerController;
import talvaria.scanner.pdf.converter.view.activities.MainActivity;

/** The document's page grid (reorder, select and delete, share and download selected pages). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FolderPagesJobsTest {
    /**
     * The cast only works because the test application is a ScannerController; it would throw
     * ClassCastException otherwise.
     */
    final ScannerController app = (ScannerController) RuntimeEnvironment.getApplication();

    /** Small JPEG pages of the given colours added as one new document; returns its id. */
    public static Long document(ScannerController app, int... colors) throws Exception {
        // One path per colour. The whole array goes to a single scanPages call, so the pages keep
        // the order of the colours given.
        String[] paths = new String[colors.length];
        for (int i = 0; i < colors.length; i++) {
            // Each page is a 40 by 60 bitmap filled with one colour, so pages can be told apart by
            // content.
            Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colors[i]);
            // The name depends only on index and colour, so a later call with the same colour at
            // the same index overwrites this file.
            File file = new File(app.getCacheDir(), "page" + i + "_" + colors[i] + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            paths[i] = file.getPath();
        }
        // A null folder id makes scanPages create a new document titled "Doc" and return its id.
        return app.scanPages(paths, null, app, "Doc");
    }

    /** The started app with the document opened. */
    public static MainActivity open(Long folderId) {
        // Launch.start goes through the splash screen, so this is the same MainActivity a user
        // would reach.
        MainActivity main = (MainActivity) Launch.start();
        main.openFolderById(folderId, null);
        Launch.idle();
        View root = main.getWindow().getDecorView();
        // The window is measured and laid out at an exact 1080 by 1920. This gives the
        // RecyclerView laid-out children, which touch and getChildAt depend on.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return main;
    }

    /**
     * collectPages fills the list in the document's page order, so the ids come back in display
     * order.
     */
    List<Long> pageIds(Long folderId) {
        List<PageEntry> pages = new ArrayList<>();
        app.collectPages(folderId, pages);
        List<Long> ids = new ArrayList<>();
        for (PageEntry page : pages) {
            ids.add(page.id);
        }
        return ids;
    }


    static void touch(RecyclerView grid, long down, long time, int action, View over) {
        // Child coordinates are relative to the grid, which is the space dispatchTouchEvent
        // expects. The event lands on the centre of the view.
        MotionEvent event = MotionEvent.obtain(down, time, action, over.getLeft() + over.getWidth() / 2f,
                over.getTop() + over.getHeight() / 2f, 0);
        grid.dispatchTouchEvent(event);
    }

    /** Menu "select" (change_sequence) on the toolbar's more icon. */
    static void selectionMode(MainActivity main) {
        // The more icon opens a popup menu, and Launch.clickMenu then picks the selection item
        // from that latest popup.
        main.findViewById(R.id.iv_more).performClick();
        Launch.clickMenu(R.id.change_sequence);
    }

    @Test
    public void dragReordersPagesAndNewPagesFollow() throws Exception {
        Long folderId = document(app, Color.RED, Color.GREEN, Color.BLUE);
        List<Long> before = pageIds(folderId);
        MainActivity main = open(folderId);
        RecyclerView grid = main.folderFragment.recyclerView;

        long down = SystemClock.uptimeMillis();
        // Holding longer than the long-press timeout, plus 100 ms, makes the following move count
        // as a drag rather than a scroll or tap.
        long held = down + ViewConfiguration.getLongPressTimeout() + 100;
        // Down on the first page, move and up over the second, all with the same down time so they
        // form one gesture.
        touch(grid, down, down, MotionEvent.ACTION_DOWN, grid.getChildAt(0));
        touch(grid, down, held, MotionEvent.ACTION_MOVE, grid.getChildAt(1));
        touch(grid, down, held + 10, MotionEvent.ACTION_UP, grid.getChildAt(1));
        Launch.idle();

        // With pages [A, B, C], dragging A onto B gives [B, A, C]. The new order has been saved,
        // not just shown.
        assertEquals(List.of(before.get(1), before.get(0), before.get(2)), pageIds(folderId));
        // The text is found among the visible text views under the window, and it names the
        // one-based target position.
        assertTrue(Launch.shown(main.getWindow().getDecorView()).contains("Page moved to position 2"));

        // This creates a throwaway document whose only use is writing page0_<black>.jpg into the
        // cache. The next line appends that file to the original document.
        document(app, Color.BLACK);
        // A non-null folder id appends the page to the existing document, and a null title leaves
        // its title as it was.
        app.scanPages(new String[]{new File(app.getCacheDir(), "page0_" + Color.BLACK + ".jpg").getPath()}, folderId, app, null);
        List<Integer> orders = new ArrayList<>();
        // The records come back for the folder, and each one's type value is collected in order.
        for (DocumentRecord record : ((FileDaoImpl) app.repository.database.fileDao()).getFilesByFolderId(folderId)) {
            orders.add(record.type);
        }
        // After the reorder the three existing pages read 0, 1, 2 and the appended page takes 3.
        // The new page goes after the reordered ones.
        assertEquals(List.of(0, 1, 2, 3), orders);
        // The dragged page is still second after the append, so appending did not undo the
        // reorder.
        assertEquals(before.get(0), pageIds(folderId).get(1));
    }

    @Test
    public void selectPagesAndDeleteThem() throws Exception {
        Long folderId = document(app, Color.RED, Color.GREEN, Color.BLUE);
        List<Long> before = pageIds(folderId);
        MainActivity main = open(folderId);
        FolderFragment grid = main.folderFragment;

        selectionMode(main);
        // Clicking the rl_folder view of the second cell selects that page while selection mode is
        // on.
        grid.recyclerView.getChildAt(1).findViewById(R.id.rl_folder).performClick();
        Launch.idle();
        assertEquals("1 Selected", grid.selectedCountText.getText().toString());
        main.findViewById(R.id.ll_del).performClick();
        // The delete bar opens a confirm dialog, and only its positive button performs the delete.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Launch.idle();
        // Only the middle page is gone. The first and third keep their order, and the adapter
        // shrinks to match.
        assertEquals(List.of(before.get(0), before.get(2)), pageIds(folderId));
        assertEquals(2, grid.recyclerView.getAdapter().getItemCount());

        // The alternate back button leaves selection mode, and the done view becomes visible
        // again.
        grid.backButtonAlt.performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.done).getVisibility());

        // "Documents" is not on screen, which shows the app is still on the document screen before
        // the second delete.
        assertFalse(Launch.shown(main.getWindow().getDecorView()).contains("Documents"));
        selectionMode(main);
        // Select all marks every page, so the delete that follows removes the whole document's
        // pages.
        grid.selectAllText.performClick();
        main.findViewById(R.id.ll_del).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Launch.idle();
        assertTrue(pageIds(folderId).isEmpty());
        // Once the last page is deleted the app leaves the document screen, and the home label
        // "Documents" is shown.
        assertTrue(Launch.shown(main.getWindow().getDecorView()).contains("Documents"));
    }

    @Test
    public void deleteSkipsASelectedPositionPastTheEndOfTheList() throws Exception {
        Long folderId = document(app, Color.RED, Color.GREEN, Color.BLUE);
        List<Long> before = pageIds(folderId);
        MainActivity main = open(folderId);
        // The listener is built directly with positions 0 and 3 on a three-page document. Position
        // 3 is past the last index, 2, so only position 0 can match a page. The dialog passed in
        // is a fresh one that was never shown.
        new DeleteSelectedListener(main.folderFragment, new int[]{0, 3})
                .onClick(new AlertDialog.Builder(main).create(), DialogInterface.BUTTON_POSITIVE);
        Launch.idle();
        // Only the first page was removed. The out-of-range position neither threw nor deleted
        // anything else.
        assertEquals(List.of(before.get(1), before.get(2)), pageIds(folderId));
        assertEquals(2, main.folderFragment.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void doneOnADocumentScreenAlreadyLeftLoadsNothing() throws Exception {
        Long folderId = document(app, Color.RED);
        MainActivity main = open(folderId);
        FolderFragment grid = main.folderFragment;
        // Pressing back leaves the document screen before the task runs.
        main.onBackPressed();
        Launch.idle();
        // doInBackground is called synchronously on the fragment that has been left, and it must
        // return null, which is "loads nothing".
        assertNull(new LoadFolderDocumentTask(grid).doInBackground(folderId));
    }

    /** Selects all pages and picks itemId from the bottom bar's popup (bar = ll_share_folder / ll_download). */
    static MainActivity pickForAll(Long folderId, int bar, int itemId) {
        // Each call opens a new app instance, so the intents and toasts seen afterwards come from
        // this activity only.
        MainActivity main = open(folderId);
        selectionMode(main);
        main.folderFragment.selectAllText.performClick();
        main.findViewById(bar).performClick();
        Launch.clickMenu(itemId);
        Launch.idle();
        return main;
    }

    @Test
    public void shareSelectedPagesAsPdfOrImages() throws Exception {
        Long folderId = document(app, Color.RED, Color.GREEN);
        MainActivity main = pickForAll(folderId, R.id.ll_share_folder, R.id.menu_pdfShare);
        // The started activity is a chooser, and the actual send intent is carried in its
        // EXTRA_INTENT extra.
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        // PDF sharing sends one PDF stream built from all the selected pages.
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));

        // A fresh pickForAll is needed because the first share already used this document's
        // selection and activity.
        main = pickForAll(folderId, R.id.ll_share_folder, R.id.menu_pngShare);
        send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        // Image sharing sends one stream per selected page: two pages give two streams.
        assertEquals(2, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    }

    @Test
    public void downloadSelectedPagesAsPdfOrImages() throws Exception {
        Long folderId = document(app, Color.RED, Color.GREEN);
        String title = app.getFolderName(folderId);
        // Files are written to the public Downloads directory and named after the document's
        // title.
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The download popup reuses the share menu's item ids, so menu_pdfShare here means
        // "download as PDF".
        MainActivity main = pickForAll(folderId, R.id.ll_download, R.id.menu_pdfShare);
        assertTrue(new File(downloads, title + ".pdf").length() > 0);
        assertTrue(Launch.shown(main.getWindow().getDecorView()).contains("Saved to Downloads"));

        pickForAll(folderId, R.id.ll_download, R.id.menu_pngShare);
        // Images are saved one file per page with a zero-based index suffix and a .jpg extension:
        // two pages give -0.jpg and -1.jpg.
        assertTrue(new File(downloads, title + "-0.jpg").length() > 0);
        assertTrue(new File(downloads, title + "-1.jpg").length() > 0);
    }
}
