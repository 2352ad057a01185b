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
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.data.model.PageEntry;
import app.folder.ui.FolderPagesJobsTest;
import talvaria.scanner.pdf.converter.Launch;
import talvaria.scanner.pdf.converter.R;
import talvaria.scanner.pdf.converter.controller.ScannerController;
import talvaria.scanner.pdf.converter.view.drawable.PDFZoomImageView;

/** Jobs 39-42: one page full screen in DocRevisionActivity (view, adjust, re-crop/retake, share/download/delete). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DocRevisionJobsTest {
    final ScannerController app = (ScannerController) RuntimeEnvironment.getApplication();

    /** Taps page `index` in the opened document's grid and starts the page screen it asks for. */
    static DocRevisionActivity tapPage(MainActivity main, int index) {
        main.folderFragment.recyclerView.getChildAt(index).findViewById(R.id.rl_folder).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DocRevisionActivity.class.getName(), intent.getComponent().getClassName());
        DocRevisionActivity page = Robolectric.buildActivity(DocRevisionActivity.class, intent).setup().get();
        Launch.idle();
        return page;
    }

    static Long openedFolder(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Launch.idle();
        return main.folderFragment.folderId;
    }

    static void click(PopupMenu popup, int itemId) {
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        Launch.idle();
    }

    List<PageEntry> pages(Long folderId) {
        List<PageEntry> pages = new ArrayList<>();
        app.collectPages(folderId, pages);
        return pages;
    }

    File jpeg(String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    @Test
    public void tapPageShowsItFullScreenAndBackReturns() throws Exception {
        Long folderId = FolderPagesJobsTest.document(app, Color.RED, Color.GREEN);
        MainActivity main = FolderPagesJobsTest.open(folderId);
        DocRevisionActivity page = tapPage(main, 1);

        assertTrue(main.isFinishing());
        assertTrue(page.binding.previewImage instanceof PDFZoomImageView);
        assertNotNull(page.binding.previewImage.getDrawable());
        assertEquals("Page 2", page.binding.pageHeading.getText().toString());
        page.onBackPressed();
        assertEquals(folderId, openedFolder(page));
    }

    @Test
    public void brightnessAndContrastAreSavedIntoThePage() throws Exception {
        Long folderId = FolderPagesJobsTest.document(app, Color.GRAY);
        File file = new File(app.getExternalFilesDir(null) + "/IndianTalvaRia/" + pages(folderId).get(0).name);
        int before = Color.red(BitmapFactory.decodeFile(file.getPath()).getPixel(10, 10));
        DocRevisionActivity page = tapPage(FolderPagesJobsTest.open(folderId), 0);

        page.binding.modifyLayout.performClick();
        assertEquals(View.VISIBLE, page.binding.seekLayout.getVisibility());
        page.binding.brightnessSeekBar.setProgress(305);
        page.binding.contrastSeekBar.setProgress(60);
        assertNotNull(page.binding.previewImage.getColorFilter());
        page.binding.doneLayout.performClick();
        Launch.idle();

        assertTrue(Color.red(BitmapFactory.decodeFile(file.getPath()).getPixel(10, 10)) > before + 40);
        assertEquals("File saved", ShadowToast.getTextOfLatestToast());
        assertEquals(folderId, openedFolder(page));
    }

    @Test
    public void recropFromOriginalOrRetakeReplacesThePageInPlace() throws Exception {
        Launch.start();
        File scanned = jpeg("scanned.jpg", Color.RED);
        app.imagePaths = new ArrayList<>(List.of(jpeg("source.jpg", Color.BLUE).getPath()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("scannedResult", Uri.fromFile(scanned))).setup().get();
        Launch.idle();
        Long folderId = main.folderFragment.folderId;
        Long pageId = pages(folderId).get(0).id;
        DocRevisionActivity page = tapPage(main, 0);

        page.binding.editScreenLayout.performClick();
        assertEquals(View.VISIBLE, page.binding.cropLayout.getVisibility());
        page.binding.cropLayout.performClick();
        Intent scan = shadowOf(page).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals(folderId.longValue(), scan.getLongExtra("scannedFolder", 0));
        Bundle bundle = scan.getBundleExtra("bundle");
        assertTrue(bundle.getBoolean("IS_REEDIT"));
        assertEquals(pageId.longValue(), bundle.getLong("imageId"));
        assertTrue(Color.blue(BitmapFactory.decodeFile(bundle.getString("ORIG_BUNDLE_IMAGES")).getPixel(10, 10)) > 200);

        // what ScanActivity's result screen hands back for this page
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)
                .putExtra("scannedResult", Uri.fromFile(jpeg("recropped.jpg", Color.GREEN)))
                .putExtra("scannedFolder", folderId).putExtra("imageId", pageId)).setup();
        Launch.idle();
        List<PageEntry> after = pages(folderId);
        assertEquals(1, after.size());
        assertEquals(pageId, after.get(0).id);
        Bitmap replaced = BitmapFactory.decodeFile(app.getExternalFilesDir(null) + "/IndianTalvaRia/" + after.get(0).name);
        assertTrue(Color.green(replaced.getPixel(10, 10)) > 200 && Color.red(replaced.getPixel(10, 10)) < 50);

        page = tapPage(FolderPagesJobsTest.open(folderId), 0);
        page.binding.editScreenLayout.performClick();
        page.binding.retakeLayout.performClick();
        scan = shadowOf(page).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        assertFalse(scan.getBundleExtra("bundle").containsKey("ORIG_BUNDLE_IMAGES"));
    }

    @Test
    public void shareDownloadOrDeleteOnePage() throws Exception {
        Long folderId = FolderPagesJobsTest.document(app, Color.RED, Color.GREEN);
        String name = app.getFolderName(folderId);
        DocRevisionActivity page = tapPage(FolderPagesJobsTest.open(folderId), 1);

        page.binding.shareLayout.performClick();
        click(ShadowPopupMenu.getLatestPopupMenu(), R.id.menu_pngShare);
        Intent send = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        page.binding.shareLayout.performClick();
        click(ShadowPopupMenu.getLatestPopupMenu(), R.id.menu_pdfShare);
        send = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", send.getType());

        page.binding.downloadLayout.performClick();
        click(ShadowPopupMenu.getLatestPopupMenu(), R.id.menu_pngShare);
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
                "IndianTalvaRia/images/" + page.displayName + "-2.jpg").length() > 0);
        assertEquals("File saved", ShadowToast.getTextOfLatestToast());
        page.binding.downloadLayout.performClick();
        click(ShadowPopupMenu.getLatestPopupMenu(), R.id.menu_pdfShare);
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name + ".pdf").length() > 0);
        assertEquals("PDF saved to Downloads", ShadowToast.getTextOfLatestToast());

        Long deleted = pages(folderId).get(1).id;
        page.binding.deleteLayout.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Launch.idle();
        assertEquals(1, pages(folderId).size());
        assertFalse(pages(folderId).get(0).id.equals(deleted));
        assertEquals(folderId, openedFolder(page));
    }
}
