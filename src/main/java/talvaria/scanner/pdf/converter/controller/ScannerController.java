/*
 * Extends Application, so activities cast getApplication() to reach one database and one file
 * tree. onCreate builds the FileDatabase and shares it through three fields and
 * FileDatabase.instance, so nothing here works before it runs. Public methods read rows through
 * the private DAO accessors, resolve files under folderDir and keep both in step: page writes bump
 * the folder's modifiedDate, and deletions remove rows before files. Several public methods are
 * plain aliases of one implementation.
 */
package talvaria.scanner.pdf.converter.controller;

import android.app.Application;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import app.analytics.AppUtils;
import app.analytics.Constants;
import app.data.model.DocumentInfo;
import app.data.model.DocumentSummary;
import app.data.model.PageEntry;
import app.filedb.FileDatabase;
import app.filedb.dao.FileDaoImpl;
import app.filedb.dao.FolderDao;
import app.filedb.dao.FolderTagDaoImpl;
import app.filedb.dao.TagDaoImpl;
import app.filedb.model.DocumentRecord;
import app.filedb.model.FolderRecord;
import app.filedb.model.LinkRecord;
import app.filedb.model.TagRecord;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * The application: owns the one database and the document store under
 * getExternalFilesDir()/IndianTalvaRia/&lt;folder name&gt;/. Documents are dbfolders rows with their
 * pages in dbfiles; user folders are dbtags rows linked to documents through foldertags.
 */
public class ScannerController extends Application {
    /**
     * All three refer to the same object; the DAO accessors below use only repository.
     */
    public FileDatabase repository;
    public FileDatabase dbHelper;
    public FileDatabase dataManager;

    /** Images picked for the scan in progress; the first is kept as the original of a single page. */
    public List<String> imagePaths;

    @Override
    public void onCreate() {
        super.onCreate();
        FileDatabase database = new FileDatabase(this);
        // One chained assignment, so the four references start equal; reassigning one later would
        // not change the others.
        repository = dbHelper = dataManager = FileDatabase.instance = database;
    }

    private FolderDao folders() {
        return repository.database.folderDao();
    }

    private FileDaoImpl files() {
        return (FileDaoImpl) repository.database.fileDao();
    }

    private FolderTagDaoImpl links() {
        return (FolderTagDaoImpl) repository.database.folderTagDao();
    }

    private TagDaoImpl tags() {
        return (TagDaoImpl) repository.database.tagDao();
    }

    private File folderDir(String name) {
        return new File(getExternalFilesDir(null) + "/IndianTalvaRia", name);
    }

    // ---- user folders (tags) ----

    public void insertTag(boolean isFolder, String name, Long documentId, Long parentId) {
        // The tag row goes in first because its generated id is needed for the link; a null
        // documentId creates an empty folder.
        long tagId = tags().tagInsertionAdapter.insertAndReturnId(new TagRecord(isFolder, name, parentId));
        if (documentId != null) {
            links().insertFolderTag(new LinkRecord(documentId, tagId));
        }
    }

    /** The top-level folders, each with the number of documents linked to it. */
    public List<DocumentSummary> getTags() {
        List<DocumentSummary> result = new ArrayList<>();
        // getSubfolders(null) is what returns top-level tags, so a null parentId in insertTag is
        // what lists a folder here.
        for (TagRecord tag : tags().getSubfolders(null)) {
            // The count covers only this tag's own link rows; documents in its subfolders are not
            // added in.
            result.add(new DocumentSummary(tag, links().getFolderTagsByTagId(tag.id).size()));
        }
        return result;
    }

    public DocumentSummary getTag(Long tagId) {
        TagRecord tag = tags().getTagById(tagId);
        return tag == null ? null : new DocumentSummary(tag, links().getFolderTagsByTagId(tagId).size());
    }

    public void renameTag(Long tagId, String name) {
        TagRecord tag = tags().getTagById(tagId);
        // tagId must exist: unlike getTag, the row is used without a null check.
        tag.name = name;
        tags().tagUpdateAdapter.handle(tag);
    }

    /** Deletes the folder and its subfolders; their document links go by cascade. */
    public void deleteTag(Long tagId) {
        // Recursion goes depth first, so every subtree is removed before its parent row; an
        // unknown tagId only runs the child lookup.
        for (TagRecord child : tags().getSubfolders(tagId)) {
            deleteTag(child.id);
        }
        TagRecord tag = tags().getTagById(tagId);
        if (tag != null) {
            tags().tagDeletionAdapter.handle(tag);
        }
    }

    // ---- documents ----

    /** Documents with at least one page: key 4 by last change, 1 by title A-Z, 2 by title Z-A. */
    public List<DocumentInfo> listFolders(int sortKey) {
        List<DocumentInfo> result = new ArrayList<>();
        // Each entry is built through getFolderDocument, which reads the size of every page file,
        // so this costs one file lookup per page across all documents.
        for (FolderRecord folder : folders().getAllFolders()) {
            DocumentInfo info = getFolderDocument(folder.id);
            // Documents with no pages are left out, though their rows remain.
            if (info.pageCount > 0) {
                result.add(info);
            }
        }
        // Keys other than 1 and 2 keep the order getAllFolders returns.
        if (sortKey == 1 || sortKey == 2) {
            // The factor flips the case-insensitive comparison: key 1 puts "apple" before
            // "Banana", key 2 after it. String.valueOf turns a null title into "null", so the sort
            // doesn't throw on it.
            result.sort((x, y) -> (sortKey == 1 ? 1 : -1) * String.valueOf(x.title).compareToIgnoreCase(String.valueOf(y.title)));
        }
        return result;
    }

    public DocumentInfo getFolderDocument(Long folderId) {
        FolderRecord folder = folders().getFolderById(folderId);
        if (folder == null) {
            return null;
        }
        // A folder with no pages gets an empty DocumentRecord instead of null, so DocumentInfo
        // always receives a record.
        DocumentRecord first = files().getFirstFileInFolder(folderId);
        List<PageEntry> pages = new LinkedList<>();
        long size = collectPages(folderId, pages);
        return new DocumentInfo(folder, first == null ? new DocumentRecord() : first, pages.size(), true, pages, size);
    }

    public DocumentInfo getDocumentInfo(Long folderId) {
        return getFolderDocument(folderId);
    }

    public DocumentInfo getDocument(Long folderId) {
        return getFolderDocument(folderId);
    }

    public String getFolderName(Long folderId) {
        return folders().getFolderById(folderId).displayName;
    }

    public String getDocumentTitle(Long folderId) {
        return getFolderName(folderId);
    }

    /** Adds the document's pages in page order to out and returns their total size in bytes. */
    public long collectPages(Long folderId, List out) {
        FolderRecord folder = folders().getFolderById(folderId);
        long total = 0;
        for (DocumentRecord file : files().getFilesByFolderId(folderId)) {
            // File.length() is 0 for a missing file, so a lost image adds nothing instead of
            // failing.
            long size = new File(folderDir(folder.name), file.path).length();
            // The name is relative to the IndianTalvaRia root: folder "X" with path "a.jpg" gives
            // "X/a.jpg", which merge joins back onto that root. The fourth argument builds a name
            // from the label the same way.
            out.add(new PageEntry(folder.name + "/" + file.path, file.id, getExternalFilesDir(null) + "/IndianTalvaRia/",
                    folder.name + "/" + file.label, size));
            total += size;
        }
        return total;
    }

    public long loadPages(Long folderId, List out) {
        return collectPages(folderId, out);
    }

    public long loadFolderPages(Long folderId, List out) {
        return collectPages(folderId, out);
    }

    public void renameFolder(Long folderId, String name) {
        FolderRecord folder = folders().getFolderById(folderId);
        // Only displayName changes; the directory is named by name, so no files move.
        folder.displayName = name;
        folder.modifiedDate = new Date();
        folders().update(folder);
    }

    /** Deletes the document with its pages, its folder links (by cascade) and its directory. */
    public void deleteFolder(Long folderId) {
        FolderRecord folder = folders().getFolderById(folderId);
        // An unknown id returns early, so deleting the same id twice does nothing more.
        if (folder == null) {
            return;
        }
        for (DocumentRecord file : files().getFilesByFolderId(folderId)) {
            files().deleteFile(file);
        }
        folders().delete(folder);
        File dir = folderDir(folder.name);
        // listFiles is null when the directory is absent, which skips the loop; File.delete
        // removes a directory only once it is empty, hence its contents go first.
        File[] contents = dir.listFiles();
        if (contents != null) {
            for (File file : contents) {
                file.delete();
            }
        }
        dir.delete();
    }

    /** Deletes one page with its image and backup files. */
    public void deletePage(Long fileId) {
        DocumentRecord file = files().getFileById(fileId);
        if (file == null) {
            return;
        }
        // The row goes first; if its folder row is gone, the page leaves the database but its
        // files stay.
        files().deleteFile(file);
        FolderRecord folder = folders().getFolderById(file.folderId);
        if (folder != null) {
            new File(folderDir(folder.name), file.path).delete();
            if (file.label != null) {
                new File(folderDir(folder.name), file.label).delete();
            }
            folder.modifiedDate = new Date();
            folders().update(folder);
        }
    }

    public void deleteDocument(Long fileId) {
        deletePage(fileId);
    }

    public Long mergeAndDelete(List ids) {
        return merge(ids, true);
    }

    public Long mergeDocumentsDeleting(List ids) {
        return merge(ids, true);
    }

    public Long mergeAndKeep(List ids) {
        return merge(ids, false);
    }

    public Long mergeDocumentsKeeping(List ids) {
        return merge(ids, false);
    }

    /** Copies the pages of the given documents, in that order, into one new document titled after the first. */
    private Long merge(List ids, boolean deleteSources) {
        List<Long> sources = new ArrayList<>();
        List<String> images = new ArrayList<>();
        for (Object id : ids) {
            // Each id is printed and parsed, so 12L and "12" both give folder 12, and a
            // non-numeric entry throws NumberFormatException.
            Long folderId = Long.valueOf(String.valueOf(id));
            sources.add(folderId);
            List<PageEntry> pages = new ArrayList<>();
            collectPages(folderId, pages);
            for (PageEntry page : pages) {
                // Absolute source path built from the root and the page's relative name; listing a
                // document twice copies its pages twice.
                images.add(getExternalFilesDir(null) + "/IndianTalvaRia/" + page.name);
            }
        }
        // A null folderId makes scanPages create a new document whose displayName is the first
        // source's title; an empty ids list fails at get(0).
        Long merged = scanPages(images.toArray(new String[0]), null, this, getFolderName(sources.get(0)));
        // Sources are deleted only after every copy has finished, so no page is read from a
        // removed directory.
        if (deleteSources) {
            for (Long folderId : sources) {
                deleteFolder(folderId);
            }
        }
        return merged;
    }

    // ---- saving images ----

    /**
     * Copies each image as a new page after the existing ones of the document, or of a new
     * document named by the date (titled name when given). Returns the document id.
     */
    public Long scanPages(String[] images, Long folderId, Context context, String name) {
        if (folderId == null) {
            // The new row's name is the current time formatted by Constants.fileStampFormat, and
            // folderDir uses that name for its directory.
            FolderRecord created = new FolderRecord(Constants.fileStampFormat.format(new Date()));
            if (name != null) {
                created.displayName = name;
            }
            folderId = folders().insert(created);
        }
        FolderRecord folder = folders().getFolderById(folderId);
        // order continues from the existing count: with 3 pages present, the new ones get 3, 4, 5.
        int order = files().countFilesInFolder(folderId);
        for (int i = 0; i < images.length; i++) {
            // The loop index keeps names distinct within one call even if the millisecond clock
            // doesn't advance, e.g. T_0.jpg and T_1.jpg.
            String fileName = System.currentTimeMillis() + "_" + i + ".jpg";
            try {
                AppUtils.copyFile(new File(images[i]), new File(folderDir(folder.name), fileName));
            } catch (IOException e) {
                // A failed copy skips just that image: no row is inserted and order isn't
                // advanced, so the sequence stays gapless.
                continue;
            }
            files().insertFile(new DocumentRecord(folderId, fileName, order++));
        }
        folder.modifiedDate = new Date();
        folders().update(folder);
        return folderId;
    }

    public Long importImages(String[] images, Long folderId, Context context, String name) {
        return scanPages(images, folderId, context, name);
    }

    /** Replaces the image of page imageId with the one at uri. */
    public Long saveFile(Uri uri, Long folderId, Long imageId, Context context) {
        DocumentRecord file = files().getFileById(imageId);
        FolderRecord folder = folders().getFolderById(file.folderId);
        // uri.getPath() is opened as a file path, so only file-path URIs work here;
        // try-with-resources closes the stream either way.
        try (InputStream in = new FileInputStream(uri.getPath())) {
            // REPLACE_EXISTING overwrites the image in place, keeping its file name and row;
            // without it Files.copy would throw FileAlreadyExistsException.
            Files.copy(in, new File(folderDir(folder.name), file.path).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            return null;
        }
        folder.modifiedDate = new Date();
        folders().update(folder);
        return file.folderId;
    }

    /** Keeps the original of a scanned page beside it, as orig_&lt;page file&gt;. */
    public static void saveImage(ScannerController controller, String sourcePath, String fileName, String dirName) {
        try {
            // dirName is a directory name, not a full path: page "a.jpg" in "X" gets
            // "X/orig_a.jpg". Copy failures are dropped without notice.
            AppUtils.copyFile(new File(sourcePath), new File(controller.folderDir(dirName), "orig_" + fileName));
        } catch (IOException e) {
        }
    }

    /** Makes a saved document's files visible to other apps. */
    public void exportFolder(String dirPath) {
        File[] contents = new File(dirPath).listFiles();
        if (contents != null) {
            String[] paths = new String[contents.length];
            for (int i = 0; i < contents.length; i++) {
                paths[i] = contents[i].getAbsolutePath();
            }
            // Every entry, subdirectories included, goes to the media scanner with no MIME types
            // and no completion callback.
            MediaScannerConnection.scanFile(this, paths, null, null);
        }
    }

    /** True when the document's exported PDF is missing or older than its last change. */
    public boolean hasChanges(String name, String title, long time) {
        // A PDF last modified at 1000 with time 2000 gives true, one at 2000 or later gives false;
        // time must be in milliseconds like File.lastModified().
        File pdf = new File(folderDir(name), title + ".pdf");
        return !pdf.exists() || pdf.lastModified() < time;
    }
}
