/*
 * Covers the home screen's document jobs: opening, renaming, deleting, multi-selecting, moving
 * into folders and merging. Each test seeds documents of solid-colour JPEG pages through the
 * controller, starts the home screen with Launch.start, and finds rows in the documents tab by
 * their visible title. Dialogs are driven through ShadowDialog: confirm taps the positive button
 * of the latest one, and typeAndSave fills its first text field first. After each UI step
 * Launch.idle runs pending work, and results are checked against the controller's stored state and
 * against the text Launch.shown reports on screen. Page files are compared as byte strings so
 * merge order can be checked exactly.
 */
package talvaria.scanner.pdf.converter.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static talvaria.scanner.pdf.converter.Launch.clickMenu;
import static talvaria.scanner.pdf.converter.view.activities.FolderJobsTest.submitName;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.data.model.DocumentInfo;
import app.data.model.PageEntry;
import app.filedb.dao.FolderTagDaoImpl;
import app.filedb.model.LinkRecord;
import app.folder.ui.FolderFragment;
import app.folder.ui.FolderListFragment;
import app.folder.ui.TagListFragment;
import app.folder.ui.HomeFragment;
import talvaria.scanner.pdf.converter.Launch;
import talvaria.scanner.pdf.converter.R;
import talvaria.scanner.pdf.converter.controller.ScannerController;

/** Open, rename, delete, select, move and merge documents from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class DocumentJobsTest {
    /**
     * Robolectric's application as the controller; helpers seed and query documents through it.
     */
    private final ScannerController app = (ScannerController) RuntimeEnvironment.getApplication();

    /** A document of the given pages, each a small JPEG of its own colour. */
    private Long document(String title, int... colors) throws IOException {
        // One temp JPEG per colour; the pages keep the order the colours are given in.
        String[] images = new String[colors.length];
        for (int i = 0; i < colors.length; i++) {
            File file = File.createTempFile("page", ".jpg", app.getCacheDir());
            // A 16 by 16 bitmap filled with one colour, so each page's bytes differ by colour.
            Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colors[i]);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            images[i] = file.getAbsolutePath();
        }
        // Hands the file paths and title to the controller, which stores them as a new document
        // and returns its id.
        Long id = app.scanPages(images, null, app, title);
        try {
            // Pauses 5 ms after each document; an interrupt is rethrown as IllegalStateException.
            Thread.sleep(5);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return id;
    }

    /**
     * Returns each stored page file's full contents in page order, so two documents' pages can be
     * compared with equals.
     */
    private List<String> pages(Long documentId) throws IOException {
        List<PageEntry> pages = new ArrayList<>();
        app.collectPages(documentId, pages);
        List<String> contents = new ArrayList<>();
        for (PageEntry page : pages) {
            // ISO-8859-1 maps every byte to one char, so binary JPEG data survives as a string
            // without loss.
            contents.add(new String(Files.readAllBytes(new File(app.getExternalFilesDir(null) + "/IndianTalvaRia/" + page.name).toPath()), "ISO-8859-1"));
        }
        return contents;
    }

    private FolderListFragment documentsTab(Activity main) {
        // The documents tab held by the pager adapter of the home fragment; fails with
        // ClassCastException if another screen is showing.
        return ((HomeFragment) screen(main)).pagerAdapter.documentsTab;
    }

    /** The row of the documents tab that shows this title. */
    private View row(Activity main, String title) {
        // Searches only the rows currently laid out in the list, comparing the full title text
        // exactly.
        RecyclerView list = documentsTab(main).mView.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.docs_item_text);
            if (name != null && title.equals(name.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        // A missing title fails the test here, so calling row also works as an assertion that the
        // title is shown.
        throw new AssertionError("no row " + title);
    }

    private View bar(Activity main, int id) {
        // Buttons of the bottom bar that appears while documents are selected.
        return documentsTab(main).bottomIconsLayout.findViewById(id);
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Launch.idle();
    }

    private static void typeAndSave(String name) {
        // Fills the first EditText found in the latest dialog's view tree, then confirms.
        editText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText(name);
        confirm();
    }

    /**
     * Depth-first search in child order; returns the first EditText met, or null if the tree has
     * none.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private Fragment screen(Activity main) {
        // The fragment currently in the home activity's frame, found through m().G.
        return ((MainActivity) main).m().G(R.id.home_activity_frame);
    }

    @Test
    public void tapOnADocumentOpensItsPages() throws IOException {
        // Three pages, so the opened grid should show three rows.
        document("Lease", 0xffff0000, 0xff00ff00, 0xff0000ff);
        Activity main = Launch.start();
        // Taps the row's main area; the more button elsewhere on the row opens a sheet instead.
        row(main, "Lease").findViewById(R.id.ll_main).performClick();
        Launch.idle();
        FolderFragment opened = (FolderFragment) screen(main);
        assertEquals(3, opened.recyclerView.getChildCount());
        assertEquals("Lease", ((TextView) main.findViewById(R.id.pageName)).getText().toString());
    }

    @Test
    public void renameDocumentFromToolbarTitleAndBottomSheet() throws IOException {
        Long doc = document("Lease", 0xffff0000);
        Activity main = Launch.start();
        row(main, "Lease").findViewById(R.id.ll_main).performClick();
        Launch.idle();
        // First path: tapping the toolbar title of the opened document opens the rename dialog.
        main.findViewById(R.id.pageName).performClick();
        typeAndSave("Contract");
        assertEquals("Contract", app.getFolderDocument(doc).getTitle());
        assertEquals("Contract", ((TextView) main.findViewById(R.id.pageName)).getText().toString());

        // Restarting the home screen rebuilds the list so the new title can be found by row.
        main = Launch.start();
        row(main, "Contract").findViewById(R.id.document_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_rename).performClick();
        typeAndSave("Lease 2024");
        assertEquals("Lease 2024", app.getFolderDocument(doc).getTitle());
        // Second path, through the row's bottom sheet; row throws if the new title is missing.
        row(main, "Lease 2024");

        ((FolderTagDaoImpl) app.dataManager.database.folderTagDao()).insertFolderTag(new LinkRecord(doc, app.getTags().get(0).id));
        // Opens the first folder in the folders tab, which now lists the linked document as its
        // first row.
        FolderJobsTest.foldersTab(main).recyclerView.getChildAt(0).findViewById(R.id.folder_name).performClick();
        Launch.idle();
        TagListFragment folder = (TagListFragment) screen(main);
        folder.recyclerView.getChildAt(0).findViewById(R.id.document_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_rename).performClick();
        typeAndSave("Rent");
        assertEquals("Rent", app.getFolderDocument(doc).getTitle());
        // The folder's row must show the new title without reopening the folder.
        assertEquals("Rent", ((TextView) folder.recyclerView.getChildAt(0).findViewById(R.id.docs_item_text)).getText().toString());
    }

    @Test
    public void deleteDocumentFromItsFolderMenu() throws IOException {
        Long doc = document("Lease", 0xffff0000);
        Activity main = Launch.start();
        row(main, "Lease").findViewById(R.id.ll_main).performClick();
        Launch.idle();
        // Delete is reached through the opened document's overflow menu and a confirm dialog.
        main.findViewById(R.id.iv_more).performClick();
        clickMenu(R.id.menu_delete_file);
        confirm();
        assertNull(app.getFolderDocument(doc));
        // Deleting leaves the document screen and goes back to the home screen.
        assertTrue(screen(main) instanceof HomeFragment);
        // Checks every text on screen, so the title appears nowhere.
        assertFalse(Launch.shown(main.getWindow().getDecorView()).contains("Lease"));
    }

    @Test
    public void multiSelectCountsSelectsAllGoesBackAndDeletes() throws IOException {
        Long a = document("Lease", 0xffff0000);
        Long b = document("Bank", 0xff00ff00);
        Long c = document("Visa", 0xff0000ff);
        Activity main = Launch.start();
        FolderListFragment tab = documentsTab(main);
        // A long press starts selection mode with that row selected.
        row(main, "Lease").performLongClick();
        assertEquals("1 Selected", ((TextView) tab.altTopBar.findViewById(R.id.pageHeading_alt)).getText().toString());
        assertEquals(View.VISIBLE, tab.bottomIconsLayout.getVisibility());
        tab.altTopBar.findViewById(R.id.selectAll).performClick();
        // Select all counts every document, here three.
        assertEquals("3 Selected", ((TextView) tab.altTopBar.findViewById(R.id.pageHeading_alt)).getText().toString());
        tab.altTopBar.findViewById(R.id.iv_back_alt).performClick();
        // The back arrow leaves selection mode: the bottom bar hides and the normal top bar
        // returns.
        assertEquals(View.GONE, tab.bottomIconsLayout.getVisibility());
        assertEquals(View.VISIBLE, tab.topBar.getVisibility());

        row(main, "Lease").performLongClick();
        // In selection mode a plain tap adds the row to the selection instead of opening it.
        row(main, "Bank").findViewById(R.id.ll_main).performClick();
        bar(main, R.id.ll_del).performClick();
        confirm();
        assertNull(app.getFolderDocument(a));
        assertNull(app.getFolderDocument(b));
        // Only the two selected documents are removed; the third keeps its title.
        assertEquals("Visa", app.getFolderDocument(c).getTitle());
        List<String> shown = Launch.shown(main.getWindow().getDecorView());
        assertTrue(shown.contains("Visa"));
        assertFalse(shown.contains("Lease"));
    }

    @Test
    public void moveSelectedDocumentsIntoANewFolder() throws IOException {
        Long doc = document("Lease", 0xffff0000);
        MainActivity main = (MainActivity) Launch.start();
        row(main, "Lease").performLongClick();
        bar(main, R.id.ll_move_folder).performClick();
        // Moving opens the folder picker for a result; the test builds it by hand from the
        // recorded intent.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        MoveToFolderActivity move = Robolectric.buildActivity(MoveToFolderActivity.class, request.intent).setup().get();
        Launch.idle();

        move.findViewById(R.id.tv_add_folder).performClick();
        // An empty name keeps the add dialog open and shows its error text.
        submitName("");
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.tv_folder).getVisibility());
        submitName("Home papers");
        RecyclerView list = move.findViewById(R.id.recyclerview);
        // After the new folder is added, the picker lists four rows.
        assertEquals(4, list.getChildCount());
        View target = null;
        // Picks the row whose label is the new folder; the loop keeps the last match.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.folder_name);
            if (name.getText().toString().equals("Home papers")) {
                target = name;
            }
        }
        target.performClick();
        Launch.idle();
        assertTrue(move.isFinishing());
        // Picking a folder links the document to exactly one folder.
        List<LinkRecord> links = ((FolderTagDaoImpl) app.dataManager.database.folderTagDao()).getFolderTagsByFolderId(doc);
        assertEquals(1, links.size());
        // The picker reports the chosen folder's id; -1 is only the fallback if the extra is
        // absent.
        Long folder = shadowOf(move).getResultIntent().getLongExtra("folderId", -1);

        // Delivers the picker's result back to the home screen, which then opens that folder.
        shadowOf(main).receiveResult(request.intent, shadowOf(move).getResultCode(), shadowOf(move).getResultIntent());
        Launch.idle();
        TagListFragment opened = (TagListFragment) screen(main);
        assertEquals(folder, opened.folderId);
        List<String> shown = Launch.shown(main.getWindow().getDecorView());
        assertTrue(shown.contains("Lease"));
        // The moved document and the moved toast both show on screen.
        assertTrue(shown.contains(main.getString(R.string.toast_document_moved)));
    }

    @Test
    public void moveBackArrowCancelsAndHomeUnlinks() throws IOException {
        Long doc = document("Lease", 0xffff0000);
        MainActivity main = (MainActivity) Launch.start();
        row(main, "Lease").findViewById(R.id.document_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_movefolder).performClick();
        // The same picker can be opened from a row's bottom sheet; its intent is reused for a
        // second picker below.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        MoveToFolderActivity move = Robolectric.buildActivity(MoveToFolderActivity.class, intent).setup().get();
        move.findViewById(R.id.iv_back).performClick();
        assertTrue(move.isFinishing());
        // Leaving through the back arrow finishes with RESULT_CANCELED, so nothing is moved.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(move).getResultCode());

        move = Robolectric.buildActivity(MoveToFolderActivity.class, intent).setup().get();
        Launch.idle();
        // Tapping move without picking a folder sends the document home.
        move.findViewById(R.id.tv_move).performClick();
        Launch.idle();
        assertEquals(Activity.RESULT_OK, shadowOf(move).getResultCode());
        // The result carries folderId -1; the 0 default shows the value really came from the
        // extra.
        assertEquals(-1L, shadowOf(move).getResultIntent().getLongExtra("folderId", 0));
        // Moving home removes every folder link of the document.
        assertTrue(((FolderTagDaoImpl) app.dataManager.database.folderTagDao()).getFolderTagsByFolderId(doc).isEmpty());
    }

    private void selectAndOpenMerge(Activity main, String... titles) {
        // The first title starts selection by long press; the rest are added by taps, in the order
        // given.
        row(main, titles[0]).performLongClick();
        for (int i = 1; i < titles.length; i++) {
            row(main, titles[i]).findViewById(R.id.ll_main).performClick();
        }
        bar(main, R.id.ll_more).performClick();
        // Merge sits in the selection bar's more menu and opens a dialog with keep and delete
        // choices.
        clickMenu(R.id.folder_merge);
    }

    @Test
    public void mergeDeletingOriginalsMakesOneDocumentWithAllPagesInOrder() throws IOException {
        Long a = document("Lease", 0xffff0000, 0xff00ff00);
        Long b = document("Bank", 0xff0000ff);
        // Expected order is all of Lease's pages, then Bank's: red, green, blue.
        List<String> expected = new ArrayList<>(pages(a));
        expected.addAll(pages(b));
        Activity main = Launch.start();
        selectAndOpenMerge(main, "Lease", "Bank");
        ((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.radio_merge_delete)).setChecked(true);
        Launch.idle();
        List<DocumentInfo> docs = app.listFolders(4);
        // With the delete choice only the merged document remains.
        assertEquals(1, docs.size());
        // Page bytes match the originals one for one in selection order.
        assertEquals(expected, pages(docs.get(0).id));
        assertEquals(main.getString(R.string.done_text), ShadowToast.getTextOfLatestToast());
        assertTrue(screen(main) instanceof HomeFragment);
    }

    @Test
    public void mergeDeletingEndsQuietlyWhenTheAppWasLeftMeanwhile() throws IOException {
        document("Lease", 0xffff0000);
        document("Bank", 0xff0000ff);
        Activity main = Launch.start();
        selectAndOpenMerge(main, "Lease", "Bank");
        ((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.radio_merge_delete)).setChecked(true);
        // The home screen is finished and destroyed before the merge's pending work is run.
        main.finish();
        new Instrumentation().callActivityOnDestroy(main);
        Launch.idle();
        // The merge still completes without error, leaving one document.
        assertEquals(1, app.listFolders(4).size());
    }

    @Test
    public void mergeKeepingOriginalsAddsADocument() throws IOException {
        document("Lease", 0xffff0000);
        document("Bank", 0xff0000ff);
        Activity main = Launch.start();
        selectAndOpenMerge(main, "Lease", "Bank");
        ((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.radio_merge_keep)).setChecked(true);
        Launch.idle();
        // Keeping the originals adds the merged one: two plus one makes three.
        assertEquals(3, app.listFolders(4).size());
    }

    @Test
    public void mergeNeedsTwoDocuments() throws IOException {
        document("Lease", 0xffff0000);
        document("Bank", 0xff0000ff);
        Activity main = Launch.start();
        // With one selected document the merge dialog never opens.
        selectAndOpenMerge(main, "Lease");
        assertEquals(main.getString(R.string.error_min_docs_selected), ShadowToast.getTextOfLatestToast());
        // Only the error toast appears; both documents stay.
        assertEquals(2, app.listFolders(4).size());
    }
}
