/*
 * Robolectric tests that call ScannerController directly against its database and page files. The
 * helpers write plain text into .jpg temp files and scan them into documents. Page order and
 * content can then be checked by reading each page file back as a string from the external files
 * directory under "IndianTalvaRia". The tests cover tag nesting, appending, renaming, cascading
 * deletes, moving tag links, merging, sorting, page replacement and the database's schema identity
 * check.
 */
package talvaria.scanner.pdf.converter.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import app.data.model.DocumentInfo;
import app.data.model.PageEntry;
import app.filedb.FileDatabase;
import app.filedb.dao.FolderTagDaoImpl;
import app.filedb.dao.TagDaoImpl;
import app.filedb.model.LinkRecord;
import app.filedb.model.TagRecord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScannerControllerTest {
    private ScannerController controller;

    @Before
    public void setUp() {
        controller = (ScannerController) RuntimeEnvironment.getApplication();
    }

    private String image(String content) throws IOException {
        // Each page is a uniquely named temp file in the cache, holding the given text rather than
        // image data.
        File file = File.createTempFile("page", ".jpg", controller.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes());
        }
        return file.getAbsolutePath();
    }

    private Long document(String title, String... pages) throws IOException {
        String[] images = new String[pages.length];
        for (int i = 0; i < pages.length; i++) {
            images[i] = image(pages[i]);
        }
        // A null folder id makes scanPages create a new document with the given title, which may
        // be null.
        return controller.scanPages(images, null, controller, title);
    }

    private List<String> pageContents(Long folderId) throws IOException {
        List<PageEntry> pages = new ArrayList<>();
        controller.collectPages(folderId, pages);
        List<String> contents = new ArrayList<>();
        for (PageEntry page : pages) {
            // Each page file is resolved by its stored name inside the external files directory,
            // and its bytes are read back as text.
            contents.add(new String(Files.readAllBytes(new File(controller.getExternalFilesDir(null) + "/IndianTalvaRia/" + page.name).toPath())));
        }
        return contents;
    }

    @Test
    public void foldersNestUnderTheirParent() {
        controller.insertTag(true, "Bills", null, null);
        // Only one tag exists at this point, so index 0 is "Bills".
        Long bills = controller.getTags().get(0).id;
        controller.insertTag(true, "Water", null, bills);

        // The child tag is not listed by getTags, which returns only top-level tags; it is
        // reachable through getSubfolders of its parent.
        assertEquals(1, controller.getTags().size());
        List<TagRecord> children = ((TagDaoImpl) controller.dbHelper.database.tagDao()).getSubfolders(bills);
        assertEquals(1, children.size());
        assertEquals("Water", children.get(0).name);
        assertEquals("Water", controller.getTag(children.get(0).id).title);
        // An unknown id gives null rather than throwing.
        assertNull(controller.getTag(999L));
    }

    @Test
    public void scannedPagesFormOneDocumentInOrder() throws IOException, InterruptedException {
        Long doc = document("Receipt", "first", "second");
        Thread.sleep(2); // page files are named by the millisecond: the next scan's names differ
        // Passing the document's id appends the new page after the existing ones.
        controller.scanPages(new String[]{image("third")}, doc, controller, null);

        DocumentInfo info = controller.getFolderDocument(doc);
        assertEquals("Receipt", info.getTitle());
        assertEquals(3, info.pageCount);
        assertEquals(Arrays.asList("first", "second", "third"), pageContents(doc));
        // The document size is the total of its page files: 5 + 6 + 5 = 16 bytes, the length of
        // "firstsecondthird".
        assertEquals(info.size, "firstsecondthird".length());
        assertNull(controller.getFolderDocument(12345L));
    }

    @Test
    public void renameChangesTitlesOnly() throws IOException {
        Long doc = document(null, "page");
        String dir = controller.getFolderDocument(doc).subtitle;
        controller.renameFolder(doc, "Passport");
        assertEquals("Passport", controller.getFolderName(doc));
        // Renaming changes only the title: the directory name and the page files stay the same.
        assertEquals(dir, controller.getFolderDocument(doc).subtitle);
        assertEquals(Arrays.asList("page"), pageContents(doc));

        controller.insertTag(true, "Notes", null, null);
        Long tag = controller.getTags().get(0).id;
        controller.renameTag(tag, "Letters");
        assertEquals("Letters", controller.getTag(tag).title);
    }

    @Test
    public void deletingCascadesToLinksPagesAndFiles() throws IOException {
        Long doc = document("Card", "front", "back");
        Long kept = document("Other", "x");
        // This creates the "Id Cards" tag and links doc to it.
        controller.insertTag(true, "Id Cards", doc, null);
        Long tag = controller.getTags().get(0).id;
        // This creates "Old" as a child of that tag and links kept to it.
        controller.insertTag(true, "Old", kept, tag);
        // The count is 1 although doc has two pages, so pageCount counts linked documents, and a
        // child tag's documents are not included.
        assertEquals(1, controller.getTag(tag).pageCount);
        File dir = new File(controller.getExternalFilesDir(null) + "/IndianTalvaRia/" + controller.getFolderDocument(doc).subtitle);

        List<PageEntry> pages = new ArrayList<>();
        controller.collectPages(doc, pages);
        controller.deletePage(pages.get(0).id);
        // Deleting a page removes it from the list and leaves the other pages in order.
        assertEquals(Arrays.asList("back"), pageContents(doc));

        controller.deleteFolder(doc);
        assertNull(controller.getFolderDocument(doc));
        // Deleting the document also removes its directory on disk and its tag link, which drops
        // the tag's count to 0.
        assertFalse(dir.exists());
        assertEquals(0, controller.getTag(tag).pageCount);

        controller.deleteTag(tag);
        assertTrue(controller.getTags().isEmpty());
        FolderTagDaoImpl links = (FolderTagDaoImpl) controller.dbHelper.database.folderTagDao();
        // Deleting the parent tag also removes the links of its child tag's documents. The linked
        // document itself survives.
        assertTrue(links.getFolderTagsByFolderId(kept).isEmpty());
        assertNotNull(controller.getFolderDocument(kept));
    }

    @Test
    public void movingReplacesTheDocumentsLink() throws IOException {
        Long doc = document("Bill", "p");
        controller.insertTag(true, "Bills", doc, null);
        controller.insertTag(true, "Notes", null, null);
        Long bills = controller.getTags().get(0).id;
        Long notes = controller.getTags().get(1).id;

        FolderTagDaoImpl links = (FolderTagDaoImpl) controller.dataManager.database.folderTagDao();
        // Every link of the document is removed before the new one is added. The result is a move,
        // not a second link.
        for (LinkRecord link : links.getFolderTagsByFolderId(doc)) {
            links.deleteFolderTag(link);
        }
        links.insertFolderTag(new LinkRecord(doc, notes));

        assertEquals(0, controller.getTag(bills).pageCount);
        assertEquals(1, controller.getTag(notes).pageCount);
    }

    @Test
    public void mergeKeepingLeavesSourcesAndDeletingRemovesThem() throws IOException {
        Long a = document("A", "a1", "a2");
        Long b = document("B", "b1");

        // Merging takes ids as strings, concatenates pages in list order, and names the result
        // after the first source. With keep, the sources stay, so three documents are listed.
        Long kept = controller.mergeAndKeep(Arrays.asList(String.valueOf(a), String.valueOf(b)));
        assertEquals(Arrays.asList("a1", "a2", "b1"), pageContents(kept));
        assertEquals("A", controller.getFolderName(kept));
        assertEquals(3, controller.listFolders(4).size());

        // Here the order is b then a, so the merged pages are b1, a1, a2. Both sources are
        // deleted, leaving the kept merge and this one.
        Long merged = controller.mergeDocumentsDeleting(new ArrayList<>(Arrays.asList(b, a)));
        assertEquals(Arrays.asList("b1", "a1", "a2"), pageContents(merged));
        assertNull(controller.getFolderDocument(a));
        assertNull(controller.getFolderDocument(b));
        assertEquals(2, controller.listFolders(4).size());
    }

    @Test
    public void documentsSortByTitleBothWaysAndByLastChange() throws IOException, InterruptedException {
        Long b = document("beta", "1");
        Long a = document("Alpha", "1");
        document("gamma", "1");
        Thread.sleep(5);
        // Renaming beta to the same title after a short sleep still counts as its last change, so
        // it sorts first under mode 4.
        controller.renameFolder(b, "beta");

        // Mode 1 sorts titles ascending and mode 2 descending, and "Alpha" comes before "beta"
        // despite the capital.
        assertEquals(Arrays.asList("Alpha", "beta", "gamma"), titles(controller.listFolders(1)));
        assertEquals(Arrays.asList("gamma", "beta", "Alpha"), titles(controller.listFolders(2)));
        assertEquals("beta", controller.listFolders(4).get(0).getTitle());
        controller.deletePage(controller.getFolderDocument(a).pages.get(0).id);
        // Deleting the only page of "Alpha" drops it from the list, leaving two entries.
        assertEquals(2, controller.listFolders(4).size());
    }

    private List<String> titles(List<DocumentInfo> infos) {
        List<String> titles = new ArrayList<>();
        for (DocumentInfo info : infos) {
            titles.add(info.getTitle());
        }
        return titles;
    }

    @Test
    public void replacingAPageKeepsItsPlace() throws IOException {
        Long doc = document("Doc", "old1", "old2");
        Long second = controller.getFolderDocument(doc).pages.get(1).id;
        // saveFile replaces the given page's content and returns the document's id.
        assertEquals(doc, controller.saveFile(Uri.fromFile(new File(image("new2"))), doc, second, controller));
        // The replaced page keeps its position: the second page now reads "new2".
        assertEquals(Arrays.asList("old1", "new2"), pageContents(doc));
    }

    @Test
    public void aDatabaseWithAnotherSchemaIdentityIsRefused() {
        // Any query first creates and opens the "sorted" database file, so it exists before it is
        // opened directly.
        controller.getTags();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(controller.getDatabasePath("sorted").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // Room keeps the schema's identity hash in room_master_table under the fixed row id 42.
        // Changing it makes the file's schema look foreign.
        db.execSQL("UPDATE room_master_table SET identity_hash = 'other' WHERE id = 42");
        db.close();
        // The database returned by c.getWritableDatabase() is closed so that the next open reads
        // the edited file.
        controller.repository.database.c.getWritableDatabase().close();
        try {
            ((TagDaoImpl) new FileDatabase(controller).database.tagDao()).getSubfolders(null);
            fail();
        } catch (IllegalStateException e) {
            // Opening the edited file through a new FileDatabase fails on the first query with
            // Room's integrity message instead of using the database.
            assertTrue(e.getMessage().contains("verify the data integrity"));
        }
    }
}
