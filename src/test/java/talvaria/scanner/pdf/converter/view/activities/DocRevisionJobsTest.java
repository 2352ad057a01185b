/*
 * Drives a document's single-page screen end to end under Robolectric with native graphics, so
 * bitmaps are really decoded and compared. Each test builds a document through the shared
 * fixtures, opens it, and uses tapPage to turn a grid tap into a started DocRevisionActivity. It
 * then acts on that page and checks both the stored page data and the home screen reopened
 * afterwards. openedFolder closes each flow by building the MainActivity the page screen started
 * and returning the folder it shows. pages reads stored entries straight from the controller,
 * independent of the UI.
 */
package talvaria.scanner.pdf.converter.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.data.model.PageEntry;
import app.folder.ui.ImagePickFragment;
import app.folder.ui.ScanFragment;
import app.folder.ui.FolderPagesJobsTest;
import talvaria.scanner.pdf.converter.Launch;
import talvaria.scanner.pdf.converter.R;
import talvaria.scanner.pdf.converter.controller.ScannerController;
import talvaria.scanner.pdf.converter.view.drawable.PDFZoomImageView;

/** One page full screen in DocRevisionActivity (view, adjust, re-crop/retake, share/download/delete). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DocRevisionJobsTest {
    /**
     * The Robolectric application cast to the app's controller; tests seed documents through it
     * and read back stored pages.
     */
    final ScannerController app = (ScannerController) RuntimeEnvironment.getApplication();

    /** Taps page `index` in the opened document's grid and starts the page screen it asks for. */
    static DocRevisionActivity tapPage(MainActivity main, int index) {
        // getChildAt counts only laid-out rows, so index must be a visible position in the grid.
        main.folderFragment.recyclerView.getChildAt(index).findViewById(R.id.rl_folder).performClick();
        // The tap only records a start request on the shadow; nothing runs until the activity is
        // built from that intent below.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DocRevisionActivity.class.getName(), intent.getComponent().getClassName());
        // Building from the recorded intent hands its extras to the page screen; setup takes it
        // through create, start and resume.
        DocRevisionActivity page = Robolectric.buildActivity(DocRevisionActivity.class, intent).setup().get();
        Launch.idle();
        return page;
    }

    /**
     * Reads the next intent the given activity started, requires it to target MainActivity, builds
     * that screen and returns the folder id its folder fragment holds, so a test can prove it came
     * back to the same document.
     */
    static Long openedFolder(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Launch.idle();
        return main.folderFragment.folderId;
    }

    /**
     * Fills a fresh list from the controller's stored pages for the folder, in the order
     * collectPages gives.
     */
    List<PageEntry> pages(Long folderId) {
        List<PageEntry> pages = new ArrayList<>();
        app.collectPages(folderId, pages);
        return pages;
    }

    @Test
    public void tapPageShowsItFullScreenAndBackReturns() throws Exception {
        Long folderId = FolderPagesJobsTest.document(app, Color.RED, Color.GREEN);
        MainActivity main = FolderPagesJobsTest.open(folderId);
        // Index 1 is the green second page; opening it is expected to finish the grid screen
        // behind it.
        DocRevisionActivity page = tapPage(main, 1);

        assertTrue(main.isFinishing());
        assertTrue(page.binding.previewImage instanceof PDFZoomImageView);
        assertNotNull(page.binding.previewImage.getDrawable());
        // The heading is one-based: grid index 1 reads "Page 2".
        assertEquals("Page 2", page.binding.pageHeading.getText().toString());
        page.onBackPressed();
        assertEquals(folderId, openedFolder(page));
    }

    @Test
    public void brightnessAndContrastAreSavedIntoThePage() throws Exception {
        Long folderId = FolderPagesJobsTest.document(app, Color.GRAY);
        // The stored page image lives under the app's external files dir in IndianTalvaRia, named
        // by the entry's name field.
        File file = new File(app.getExternalFilesDir(null) + "/IndianTalvaRia/" + pages(folderId).get(0).name);
        // Red channel of a pixel well inside the page, sampled before any edit; Color.GRAY has red
        // 0x88, about 136, before JPEG rounding.
        int before = Color.red(BitmapFactory.decodeFile(file.getPath()).getPixel(10, 10));
        DocRevisionActivity page = tapPage(FolderPagesJobsTest.open(folderId), 0);

        page.binding.modifyLayout.performClick();
        // Tapping the modify row must reveal the slider panel before the sliders are moved.
        assertEquals(View.VISIBLE, page.binding.seekLayout.getVisibility());
        page.binding.brightnessSeekBar.setProgress(305);
        page.binding.contrastSeekBar.setProgress(60);
        // Moving the sliders only sets a colour filter on the preview; the file on disk is
        // unchanged until done is tapped.
        assertNotNull(page.binding.previewImage.getColorFilter());
        page.binding.doneLayout.performClick();
        // Saving finishes in pending work, so the file is read only after idling.
        Launch.idle();

        // The saved file must be brighter, not just the preview: from about 136 the same pixel has
        // to read above about 176.
        assertTrue(Color.red(BitmapFactory.decodeFile(file.getPath()).getPixel(10, 10)) > before + 40);
        assertEquals("File saved", ShadowToast.getTextOfLatestToast());
        assertEquals(folderId, openedFolder(page));
    }

    /** The edit row's crop or retake row on page 1, then the scan screen it starts. */
    static ScanActivity editPage(MainActivity main, boolean retake) {
        // Always edits the first page of the opened document.
        DocRevisionActivity page = tapPage(main, 0);
        // The crop and retake rows are reached only after the edit row is tapped.
        page.binding.editScreenLayout.performClick();
        (retake ? page.binding.retakeLayout : page.binding.cropLayout).performClick();
        // Builds the scan screen from the intent the page screen started.
        return ScanJobsTest.start(ScanActivity.class, shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void recropFromOriginalOrRetakeReplacesThePageInPlace() throws Exception {
        ScanActivity scan = ScanJobsTest.openScan();
        // The 600 by 800 photo is portrait, so the stored page starts taller than wide.
        ScanJobsTest.scanPages(scan, ScanJobsTest.photo(600, 800, ScanJobsTest.QUAD));
        Long folderId = ScanJobsTest.finish(scan).folderFragment.folderId;
        Long pageId = pages(folderId).get(0).id;
        File file = new File(app.getExternalFilesDir(null) + "/IndianTalvaRia/" + pages(folderId).get(0).name);
        Bitmap before = BitmapFactory.decodeFile(file.getPath());
        assertTrue(before.getHeight() > before.getWidth());

        // Re-crop: the original photo comes back in the crop screen; turned, it replaces the page.
        ScanActivity recrop = editPage(FolderPagesJobsTest.open(folderId), false);
        // Re-crop reopens the crop step rather than the camera picker.
        assertTrue(ScanJobsTest.top(recrop) instanceof ScanFragment);
        // Rotating right before accepting swaps the sides, so the replaced page becomes wider than
        // tall.
        ScanJobsTest.click(recrop, R.id.ll_rotate_right);
        ScanJobsTest.click(recrop, R.id.scanButton);
        // Finishing the re-crop must land back in the same document, not a new one.
        assertEquals(folderId, ScanJobsTest.finish(recrop).folderFragment.folderId);
        Bitmap recropped = BitmapFactory.decodeFile(file.getPath());
        assertTrue(recropped.getWidth() > recropped.getHeight());

        // Retake: a new camera picture of an upright sheet replaces the page.
        ScanActivity retake = editPage(FolderPagesJobsTest.open(folderId), true);
        // Retake starts at the image picker instead of the crop step.
        assertTrue(ScanJobsTest.top(retake) instanceof ImagePickFragment);
        ScanJobsTest.scanPages(retake, ScanJobsTest.photo(600, 800, ScanJobsTest.QUAD));
        assertEquals(folderId, ScanJobsTest.finish(retake).folderFragment.folderId);
        Bitmap retaken = BitmapFactory.decodeFile(file.getPath());
        // The new portrait photo makes the page taller than wide again, in the same file.
        assertTrue(retaken.getHeight() > retaken.getWidth());

        List<PageEntry> after = pages(folderId);
        // Both edits overwrite: still one page, with the id it had before either edit.
        assertEquals(1, after.size());
        assertEquals(pageId, after.get(0).id);
    }

    @Test
    public void shareDownloadOrDeleteOnePage() throws Exception {
        // Two pages, so grid index 1 is the last page.
        Long folderId = FolderPagesJobsTest.document(app, Color.RED, Color.GREEN);
        String name = app.getFolderName(folderId);
        DocRevisionActivity page = tapPage(FolderPagesJobsTest.open(folderId), 1);

        page.binding.shareLayout.performClick();
        Launch.clickMenu(R.id.menu_pngShare);
        // The share action goes through a chooser; the real send intent is the one wrapped in its
        // EXTRA_INTENT.
        Intent send = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        page.binding.shareLayout.performClick();
        // The same share button with the PDF menu item sends the page as a PDF.
        Launch.clickMenu(R.id.menu_pdfShare);
        send = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", send.getType());

        page.binding.downloadLayout.performClick();
        // Download reuses the share menu ids: the PNG item writes an image file, the PDF item a
        // PDF.
        Launch.clickMenu(R.id.menu_pngShare);
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
                "IndianTalvaRia/images/" + page.displayName + "-2.jpg").length() > 0);
        assertEquals("File saved", ShadowToast.getTextOfLatestToast());
        page.binding.downloadLayout.performClick();
        Launch.clickMenu(R.id.menu_pdfShare);
        // The PDF lands in public Downloads under the document's folder name.
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name + ".pdf").length() > 0);
        assertEquals("PDF saved to Downloads", ShadowToast.getTextOfLatestToast());

        // Records the id of the page being deleted before it disappears.
        Long deleted = pages(folderId).get(1).id;
        page.binding.deleteLayout.performClick();
        // Deletion happens only after the confirm dialog's positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Launch.idle();
        assertEquals(1, pages(folderId).size());
        // The page that remains is the other one, not the deleted id.
        assertFalse(pages(folderId).get(0).id.equals(deleted));
        // After deleting, the page screen returns to the same document.
        assertEquals(folderId, openedFolder(page));
    }
}
