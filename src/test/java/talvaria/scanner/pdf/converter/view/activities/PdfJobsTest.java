/*
 * Checks PDF and image output and PDF import end to end under Robolectric with native graphics, so
 * bitmaps are really encoded, decoded and sampled by pixel. Each test scans in documents of solid
 * blue JPEG pages through ScannerController, then drives MainActivity's buttons, sheets and popup
 * menus to share, save, preview or import. Afterwards it reads the written files back, using
 * PDFBox for page count, text and drawing commands and BitmapFactory for images. The helpers find
 * visible views by id, click one and let Launch.idle run posted work. Others work out where
 * exports land: the app's external files directory, or the public Documents and Downloads folders.
 */
package talvaria.scanner.pdf.converter.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import a.u.m;
import app.data.model.DocumentInfo;
import app.folder.ui.TagListFragment;
import talvaria.scanner.pdf.converter.Launch;
import talvaria.scanner.pdf.converter.R;
import talvaria.scanner.pdf.converter.controller.ScannerController;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfJobsTest {
    /**
     * document() seeds this application's store, and the tests read ids, subtitles, page names and
     * document lists back from it.
     */
    private final ScannerController app = (ScannerController) RuntimeEnvironment.getApplication();

    /** Saves a document of blue JPEG pages (width, height pairs) as a scan does. */
    private Long document(String title, int... sizes) throws IOException {
        // sizes is read in pairs, so (100, 200, 300, 100) gives two pages, 100x200 then 300x100;
        // an odd trailing value is dropped by the integer division.
        String[] images = new String[sizes.length / 2];
        for (int i = 0; i < images.length; i++) {
            Bitmap bitmap = Bitmap.createBitmap(sizes[2 * i], sizes[2 * i + 1], Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.BLUE);
            // Pages are written to the app cache dir, and scanPages gets their absolute paths in
            // page order.
            File file = File.createTempFile("page", ".jpg", app.getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            images[i] = file.getAbsolutePath();
        }
        return app.scanPages(images, null, app, title);
    }

    /**
     * Collects every view with the given id in depth-first order, skipping any view that is not
     * VISIBLE together with its subtree. It appends to out and returns it, so callers pass a fresh
     * list.
     */
    private static List<View> views(View view, int id, List<View> out) {
        if (view.getVisibility() == View.VISIBLE) {
            if (view.getId() == id) {
                out.add(view);
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    views(((ViewGroup) view).getChildAt(i), id, out);
                }
            }
        }
        return out;
    }


    /**
     * Clicks the index-th visible match in tree order and then runs posted work; fewer matches
     * than index + 1 throws IndexOutOfBoundsException.
     */
    private static void click(View root, int id, int index) {
        views(root, id, new ArrayList<>()).get(index).performClick();
        Launch.idle();
    }

    /** Reads a written PDF back: its page count and its text. */
    private static String pdfText(File pdf, int pages) throws IOException {
        // The page count is asserted before extraction, and the extracted text ends each page with
        // a line break, giving strings such as "1\n2\n" for two numbered pages.
        try (PDDocument doc = Loader.loadPDF(pdf)) {
            assertEquals(pages, doc.getNumberOfPages());
            return new PDFTextStripper().getText(doc);
        }
    }

    private File exported(Long id, String title) {
        // Exports are expected under the external files dir at
        // IndianTalvaRia/<subtitle>/<title>.pdf, with the subtitle taken from the stored document.
        return new File(app.getExternalFilesDir(null) + "/IndianTalvaRia/" + app.getFolderDocument(id).subtitle + "/" + title + ".pdf");
    }

    private static Intent shared(MainActivity main) {
        // Every share goes through a chooser; the real send intent is its EXTRA_INTENT.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** Clicks the view of that id showing that text. */
    private static void clickText(View root, int id, String text) {
        // Clicks every visible match with exactly this text, not just the first, then idles once.
        for (View view : views(root, id, new ArrayList<>())) {
            if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
                view.performClick();
            }
        }
        Launch.idle();
    }

    /**
     * Starts MainActivity and taps the list row titled title, which opens that document's screen.
     */
    private MainActivity openDocument(String title) {
        MainActivity main = (MainActivity) Launch.start();
        clickText(main.getWindow().getDecorView(), R.id.docs_item_text, title);
        return main;
    }

    private static void snackbar(MainActivity main, int text) {
        // The string resource is resolved first because the check compares visible text.
        assertTrue(Launch.shown(main.getWindow().getDecorView()).contains(main.getString(text)));
    }

    @Test
    public void watermarkFromWelcomeButtonIsPrintedOnEverySharedPdfPage() throws IOException {
        Long id = document("Receipt", 100, 200, 300, 100);
        MainActivity main = (MainActivity) Launch.start();
        View root = main.getWindow().getDecorView();
        // The welcome watermark button opens a dialog. A 31-character entry keeps it open with
        // error_watermark showing, while "Talvaria copy" closes it.
        click(root, R.id.card_view2_docs, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_watermark)).setText("0123456789012345678901234567890");
        dialog.findViewById(R.id.tv_submit_dialog).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.error_watermark).getVisibility());
        ((EditText) dialog.findViewById(R.id.et_watermark)).setText("Talvaria copy");
        dialog.findViewById(R.id.tv_submit_dialog).performClick();
        assertFalse(dialog.isShowing());

        click(root, R.id.document_more, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_sharefolder).performClick();
        Launch.clickMenu(R.id.menu_pdfShare);

        Intent send = shared(main);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/Receipt.pdf"));
        File pdf = exported(id, "Receipt");
        // Each page's text is its number followed by the watermark.
        assertEquals("1 Talvaria copy\n2 Talvaria copy\n", pdfText(pdf, 2));
        try (PDDocument doc = Loader.loadPDF(pdf)) {
            // portrait 100x200 fills the height, centred; landscape 300x100 fills the width, centred
            assertTrue(new String(doc.getPage(0).getContents().readAllBytes()).contains("401 0 0 802 67 20 cm"));
            // The cm scale entries keep each page's shape: 401 by 802 is the 1:2 of the portrait
            // page, and 555 by 185 is the 3:1 of the landscape one.
            assertTrue(new String(doc.getPage(1).getContents().readAllBytes()).contains("555 0 0 185 20 298 cm"));
        }

        // Submitting an empty watermark clears it, so sharing again rewrites the same file with
        // page numbers only.
        click(root, R.id.card_view2_docs, 0);
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_watermark)).setText("");
        dialog.findViewById(R.id.tv_submit_dialog).performClick();
        click(root, R.id.document_more, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_sharefolder).performClick();
        Launch.clickMenu(R.id.menu_pdfShare);
        assertEquals("1\n2\n", pdfText(pdf, 2));
    }

    @Test
    public void selectedDocumentsAreSharedAsOnePdfEach() throws IOException {
        Long a = document("Alpha", 100, 200);
        Long b = document("Beta", 100, 200, 100, 200, 100, 200);
        MainActivity main = (MainActivity) Launch.start();
        View root = main.getWindow().getDecorView();
        // A long press on the first row starts selection and a tap on the second adds it. The
        // bottom share button then exports one PDF per selected document and sends both with
        // ACTION_SEND_MULTIPLE.
        views(root, R.id.docs_item_text, new ArrayList<>()).get(0).performLongClick();
        Launch.idle();
        click(root, R.id.docs_item_text, 1);
        click(root, R.id.ll_share_folder, 0);
        Launch.clickMenu(R.id.menu_pdfShare);

        Intent send = shared(main);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(2, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        assertEquals("1\n", pdfText(exported(a, "Alpha"), 1));
        // Beta's three pages come out as three numbered PDF pages.
        assertEquals("1\n2\n3\n", pdfText(exported(b, "Beta"), 3));
    }

    @Test
    public void documentScreenShareIconSharesItsPdf() throws IOException {
        Long id = document("Lease", 200, 100);
        MainActivity main = openDocument("Lease");
        // The share icon on an open document's screen raises the same popup as the sheet.
        click(main.getWindow().getDecorView(), R.id.iv_share, 0);
        Launch.clickMenu(R.id.menu_pdfShare);

        assertEquals("application/pdf", shared(main).getType());
        assertEquals("1\n", pdfText(exported(id, "Lease"), 1));
    }

    /** Opens the sharing popup of the document's sheet on the screen of a folder holding it. */
    private MainActivity shareFromFolderScreenSheet(Long id) {
        // With no parent, Tax shows up in the folder list. The walk goes Folders, then Tax, then
        // the sheet of the first document row there, and ends with the share popup open.
        app.insertTag(true, "Tax", id, null);
        MainActivity main = (MainActivity) Launch.start();
        View root = main.getWindow().getDecorView();
        // View.NO_ID matches views that have no id, which is how the Folders tab text is found.
        clickText(root, View.NO_ID, "Folders");
        clickText(root, R.id.folder_name, "Tax");
        click(root, R.id.document_more, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_sharefolder).performClick();
        return main;
    }

    @Test
    public void folderScreenDocumentSheetSharesItsPdf() throws IOException {
        Long id = document("Tax return", 100, 200);
        MainActivity main = shareFromFolderScreenSheet(id);
        Launch.clickMenu(R.id.menu_pdfShare);

        assertEquals("application/pdf", shared(main).getType());
        assertEquals("1\n", pdfText(exported(id, "Tax return"), 1));
    }

    @Test
    public void folderScreenDocumentSheetSharesItsImagesWhileTheListReloads() throws IOException {
        Long id = document("Lease", 100, 200);
        MainActivity main = shareFromFolderScreenSheet(id);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The image-share item is fired through the popup's listener, and the fragment's folders
        // list is emptied before idle runs, so the export cannot rely on that list still holding
        // the document.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_pngShare));
        ((TagListFragment) main.m().G(R.id.home_activity_frame)).folders = new ArrayList<>();
        Launch.idle();

        List<Uri> images = shared(main).getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, images.size());
        // Shared images are numbered from 1, so the only page is Lease-1.jpg.
        assertTrue(images.get(0).toString().endsWith("/Lease-1.jpg"));
    }

    @Test
    public void pagesAreSharedAsImages() throws IOException {
        document("Receipt", 100, 200, 300, 100);
        MainActivity main = (MainActivity) Launch.start();
        click(main.getWindow().getDecorView(), R.id.document_more, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_sharefolder).performClick();
        Launch.clickMenu(R.id.menu_pngShare);

        Intent send = shared(main);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(2, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        // Receipt-2.jpg is the second, 300-pixel-wide page, which keeps its width when shared.
        assertEquals(300, BitmapFactory.decodeFile(new File(images(), "Receipt-2.jpg").getPath()).getWidth());
    }

    private static File images() {
        // Images are written to IndianTalvaRia/images under the public Documents directory.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "IndianTalvaRia/images");
    }

    private static File downloads() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }

    @Test
    public void documentIsSavedAsPdfToDownloads() throws IOException {
        document("Receipt", 100, 200, 300, 100);
        MainActivity main = (MainActivity) Launch.start();
        click(main.getWindow().getDecorView(), R.id.document_more, 0);
        // With no watermark set, Save as PDF writes a page-numbers-only Receipt.pdf straight to
        // public Downloads and reports it in a snackbar.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_save_as_pdf).performClick();
        Launch.idle();

        assertEquals("1\n2\n", pdfText(new File(downloads(), "Receipt.pdf"), 2));
        snackbar(main, R.string.file_save_downloads);
    }

    @Test
    public void pagesAreSavedAsImagesToTheGalleryAndToDownloads() throws IOException {
        document("Receipt", 100, 200, 300, 100);
        MainActivity main = (MainActivity) Launch.start();
        View root = main.getWindow().getDecorView();
        click(root, R.id.document_more, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_save_docs_to_gallery).performClick();
        Launch.idle();
        // Saving to the gallery names pages from 0, unlike shared images, which start at 1.
        assertEquals(List.of("Receipt-0.jpg", "Receipt-1.jpg"), sorted(images()));
        snackbar(main, R.string.toast_file_save);

        // A selected row's bottom bar reaches the same image export: ll_more opens a menu, and
        // folder_download leads to the image item, which writes the same names to Downloads.
        views(root, R.id.docs_item_text, new ArrayList<>()).get(0).performLongClick();
        Launch.idle();
        click(root.findViewById(R.id.bottom_icons_folder), R.id.ll_more, 0);
        Launch.clickMenu(R.id.folder_download);
        Launch.clickMenu(R.id.menu_pngShare);
        assertEquals(List.of("Receipt-0.jpg", "Receipt-1.jpg"), sorted(downloads()));
        snackbar(main, R.string.file_save_downloads);
    }

    private static List<String> sorted(File dir) {
        // dir.list() gives no defined order, so names are sorted before comparing; a missing
        // directory makes list() return null and List.of throw.
        List<String> names = new ArrayList<>(List.of(dir.list()));
        Collections.sort(names);
        return names;
    }

    @Test
    public void documentIsPreviewedAsPdfPages() throws IOException {
        // "Talvaria copy" is passed under the "watermark" key before the document exists. The
        // preview then shows it with the page numbers, and the PDF downloaded from the preview
        // carries both on each page.
        m.d(app, "watermark", "Talvaria copy");
        Long id = document("Lease", 200, 100, 100, 200);
        MainActivity main = openDocument("Lease");
        View root = main.getWindow().getDecorView();
        click(root, R.id.iv_pdf, 0);

        List<String> shown = Launch.shown(root);
        assertTrue(shown.containsAll(List.of("1", "2", "Talvaria copy")));
        List<View> pages = views(root, R.id.pdfPage, new ArrayList<>());
        assertEquals(2, pages.size());
        // The first preview page is the 200x100 landscape page, and its drawable keeps the
        // 200-pixel width.
        assertEquals(200, ((ImageView) pages.get(0)).getDrawable().getIntrinsicWidth());
        click(root, R.id.iv_pdfdownload, 0);
        assertEquals("1 Talvaria copy\n2 Talvaria copy\n", pdfText(new File(downloads(), "Lease.pdf"), 2));
        click(root, R.id.iv_sharepdf, 0);
        assertEquals("application/pdf", shared(main).getType());
    }

    /** A 2-page PDF whose first page is black in its lower half. */
    private File pdf(String name) throws IOException {
        // Written to public Downloads, with the folder created if needed. The rectangle rises 421
        // points from the bottom edge, half of A4's 842-point height, and is filled with PDFBox's
        // default black.
        File pdf = new File(downloads(), name);
        pdf.getParentFile().mkdirs();
        try (PDDocument doc = new PDDocument()) {
            PDPage page = new PDPage(PDRectangle.A4);
            doc.addPage(page);
            try (PDPageContentStream content = new PDPageContentStream(doc, page)) {
                content.addRect(0, 0, 595, 421);
                content.fill();
            }
            doc.addPage(new PDPage(PDRectangle.A4));
            doc.save(pdf);
        }
        return pdf;
    }

    /** Answers the PDF picker with the file; the new document opens with one rendered page per PDF page. */
    private void pickAndCheck(MainActivity main, File pdf) {
        // The import asks for content of type application/pdf, and the result is fed back with the
        // file's Uri.
        Intent picker = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("application/pdf", picker.getType());
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        // The document appears only after some rounds of posted work, so the looper is idled up to
        // 30 times until the list is non-empty, then once more for the screen.
        for (int i = 0; i < 30 && app.listFolders(4).isEmpty(); i++) {
            Launch.idle();
        }
        Launch.idle();
        DocumentInfo doc = app.listFolders(4).get(0);
        assertEquals(pdf.getName(), doc.getTitle());
        assertEquals(2, doc.pageCount);
        // The first page renders 892 pixels wide; at A4's 595:842 ratio that is about 1262 rows,
        // so row 1250 lies in the bottom half. It is black there and white at the top, so the
        // PDF's lower half lands at the image's bottom.
        Bitmap first = BitmapFactory.decodeFile(app.getExternalFilesDir(null) + "/IndianTalvaRia/" + app.getFolderDocument(doc.id).pages.get(0).name);
        assertEquals(892, first.getWidth());
        assertEquals(Color.WHITE, first.getPixel(10, 10));
        assertEquals(Color.BLACK, first.getPixel(10, 1250));
        assertTrue(Launch.shown(main.getWindow().getDecorView()).containsAll(List.of(pdf.getName(), "1", "2")));
    }

    @Test
    public void pdfIsImportedFromTheHomeMenu() throws IOException {
        File pdf = pdf("Contract.pdf");
        MainActivity main = (MainActivity) Launch.start();
        click(main.getWindow().getDecorView(), R.id.iv_add_more_options, 0);
        Launch.clickMenu(R.id.upload_pdf);
        // The request is answered under code 10025 with an all-zero result array, and 0 is
        // PERMISSION_GRANTED for every entry.
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        main.onRequestPermissionsResult(10025, asked, new int[asked.length]);
        pickAndCheck(main, pdf);
    }

    @Test
    public void pdfIsImportedFromTheScanScreen() throws IOException {
        File pdf = pdf("Offer.pdf");
        // Permissions are granted up front so the scan screen opens without asking. The fab intent
        // starts ScanActivity, and its select_pdf_button returns an intent for a MainActivity that
        // then opens the picker.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity home = (MainActivity) Launch.start();
        click(home.getWindow().getDecorView(), R.id.fab, 0);
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        Launch.idle();
        click(scan.getWindow().getDecorView(), R.id.select_pdf_button, 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(scan).getNextStartedActivity()).setup().get();
        Launch.idle();
        pickAndCheck(main, pdf);
    }

    @Test
    public void aPickedFileThatIsNoPdfLeavesNoSpinnerUp() throws IOException {
        // A file named .pdf that holds plain text. After it comes back under request code 101, no
        // document is created and the latest dialog is no longer showing.
        File broken = new File(downloads(), "Broken.pdf");
        broken.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write("not a pdf".getBytes());
        }
        MainActivity main = (MainActivity) Launch.start();
        main.onActivityResult(101, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(broken)));
        Launch.idle();
        assertTrue(app.listFolders(4).isEmpty());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
