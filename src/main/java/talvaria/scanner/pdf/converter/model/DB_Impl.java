/*
 * Concrete database behind DB. e() builds an open helper with two callbacks: one creates the four
 * tables, and the other checks that each existing table still has the expected columns, keys and
 * indices. It then returns whatever config.a produces from that helper. The four DAO accessors
 * each build their implementation once, on first request, and cache it in a field guarded by this
 * object's monitor. d() lists the same four table names the schema code creates, so both places
 * must change together when a table is added or renamed.
 */
package talvaria.scanner.pdf.converter.model;

import a.w.f_2;
import a.w.h_2;

import android.content.Context;

import app.filedb.dao.FileDao;
import app.filedb.dao.FolderDao;
import app.filedb.dao.FileDaoImpl;
import app.filedb.dao.FolderDaoImpl;
import app.filedb.dao.FolderTagDao;
import app.filedb.dao.FolderTagDaoImpl;
import app.filedb.dao.TagDaoImpl;
import app.filedb.dao.TagDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Each DAO field starts null and is filled at most once by its accessor. The fields are volatile
 * so that the unlocked first read sees an instance fully built by another thread.
 */
public final class DB_Impl extends DB {
    public volatile FolderTagDao folderTagDao;
    public volatile FolderDao folderDao;
    public volatile TagDao tagDao;
    public volatile FileDao fileDao;

    /**
     * If config.b is null, the method throws IllegalArgumentException after building the helper
     * but before config.a is ever called.
     */
    public a.y.a.c_2 e(a.w.a_2 config) {
        // The first string passed after the callback is the same value that a() writes into
        // room_master_table, so the two must always be changed together.
        h_2 openHelper = new h_2(config, new h_2.a_2(4) {
            // Every statement uses IF NOT EXISTS, so running this against a database that already
            // has these tables leaves them and their rows as they are.
            public void a(a.y.a.b_2 db) {
                // The cast reaches field b, where execSQL lives; a db of any other type throws
                // ClassCastException here.
                a.y.a.f.a_2 frameworkDb = (a.y.a.f.a_2) db;
                frameworkDb.b.execSQL("CREATE TABLE IF NOT EXISTS `dbfolders` (`folderid` INTEGER PRIMARY KEY AUTOINCREMENT, `foldername` TEXT, `folderdisplayname` TEXT, `foldercreatedate` INTEGER, `foldermodidate` INTEGER, `folderlastaccess` INTEGER, `foldersharecount` INTEGER, `foldercloudbacked` INTEGER)");
                frameworkDb.b.execSQL("CREATE TABLE IF NOT EXISTS `dbfiles` (`filesid` INTEGER PRIMARY KEY AUTOINCREMENT, `filesfolderid` INTEGER, `filesname` TEXT, `filescreatedate` INTEGER, `filessequence` INTEGER, `filebackupname` TEXT)");
                frameworkDb.b.execSQL("CREATE TABLE IF NOT EXISTS `dbtags` (`tagid` INTEGER PRIMARY KEY AUTOINCREMENT, `tagfolder` INTEGER, `tagname` TEXT, `tagparentid` INTEGER)");
                // Deleting a folder or a tag removes its link rows through ON DELETE CASCADE,
                // while ON UPDATE NO ACTION makes no change to link rows.
                frameworkDb.b.execSQL("CREATE TABLE IF NOT EXISTS `foldertags` (`foldertagid` INTEGER PRIMARY KEY AUTOINCREMENT, `folderid` INTEGER, `tagid` INTEGER, FOREIGN KEY(`folderid`) REFERENCES `dbfolders`(`folderid`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`tagid`) REFERENCES `dbtags`(`tagid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // The two indices use opposite column order, so lookups can start from either a
                // folder or a tag.
                frameworkDb.b.execSQL("CREATE INDEX IF NOT EXISTS `index_foldertags_folderid_tagid` ON `foldertags` (`folderid`, `tagid`)");
                frameworkDb.b.execSQL("CREATE INDEX IF NOT EXISTS `index_foldertags_tagid_folderid` ON `foldertags` (`tagid`, `folderid`)");
                frameworkDb.b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on id 42 means repeated runs keep a single identity row
                // instead of adding more.
                frameworkDb.b.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bdfd71906cd216f3c6048d7fde36c67d')");
            }

            // Builds the expected description of each table and compares it with what a.w.m.c_2.a
            // reads from db. It returns a failed result naming the first mismatching table, with
            // both descriptions in the message, or a passing result with a null message once all
            // four match.
            public h_2.b_2 b(a.y.a.b_2 db) {
                HashMap foldersColumns = new HashMap(8);
                // In every column entry the fourth argument is 1 only for the table's
                // AUTOINCREMENT key and 0 for all other columns, mirroring the CREATE statements.
                foldersColumns.put("folderid", new a.w.m.c_2.a_2("folderid", "INTEGER", false, 1, null, 1));
                foldersColumns.put("foldername", new a.w.m.c_2.a_2("foldername", "TEXT", false, 0, null, 1));
                foldersColumns.put("folderdisplayname", new a.w.m.c_2.a_2("folderdisplayname", "TEXT", false, 0, null, 1));
                foldersColumns.put("foldercreatedate", new a.w.m.c_2.a_2("foldercreatedate", "INTEGER", false, 0, null, 1));
                foldersColumns.put("foldermodidate", new a.w.m.c_2.a_2("foldermodidate", "INTEGER", false, 0, null, 1));
                foldersColumns.put("folderlastaccess", new a.w.m.c_2.a_2("folderlastaccess", "INTEGER", false, 0, null, 1));
                foldersColumns.put("foldersharecount", new a.w.m.c_2.a_2("foldersharecount", "INTEGER", false, 0, null, 1));
                foldersColumns.put("foldercloudbacked", new a.w.m.c_2.a_2("foldercloudbacked", "INTEGER", false, 0, null, 1));
                HashSet foldersForeignKeys = new HashSet(0);
                HashSet foldersIndices = new HashSet(0);
                a.w.m.c_2 expectedFolders = new a.w.m.c_2("dbfolders", foldersColumns, foldersForeignKeys, foldersIndices);
                a.w.m.c_2 foundFolders = a.w.m.c_2.a(db, "dbfolders");
                // Tables are checked in the order dbfolders, dbfiles, dbtags, foldertags, stopping
                // at the first difference, so later tables are not compared once an earlier one
                // fails.
                if (!expectedFolders.equals(foundFolders)) {
                    return new h_2.b_2(false, "dbfolders(talvaria.scanner.pdf.converter.model.entities.DBFolders).\n Expected:\n" + expectedFolders + "\n Found:\n" + foundFolders);
                }
                HashMap filesColumns = new HashMap(6);
                filesColumns.put("filesid", new a.w.m.c_2.a_2("filesid", "INTEGER", false, 1, null, 1));
                filesColumns.put("filesfolderid", new a.w.m.c_2.a_2("filesfolderid", "INTEGER", false, 0, null, 1));
                filesColumns.put("filesname", new a.w.m.c_2.a_2("filesname", "TEXT", false, 0, null, 1));
                filesColumns.put("filescreatedate", new a.w.m.c_2.a_2("filescreatedate", "INTEGER", false, 0, null, 1));
                filesColumns.put("filessequence", new a.w.m.c_2.a_2("filessequence", "INTEGER", false, 0, null, 1));
                filesColumns.put("filebackupname", new a.w.m.c_2.a_2("filebackupname", "TEXT", false, 0, null, 1));
                a.w.m.c_2 expectedFiles = new a.w.m.c_2("dbfiles", filesColumns, new HashSet(0), new HashSet(0));
                a.w.m.c_2 foundFiles = a.w.m.c_2.a(db, "dbfiles");
                if (!expectedFiles.equals(foundFiles)) {
                    return new h_2.b_2(false, "dbfiles(talvaria.scanner.pdf.converter.model.entities.DBFiles).\n Expected:\n" + expectedFiles + "\n Found:\n" + foundFiles);
                }
                HashMap tagsColumns = new HashMap(4);
                tagsColumns.put("tagid", new a.w.m.c_2.a_2("tagid", "INTEGER", false, 1, null, 1));
                tagsColumns.put("tagfolder", new a.w.m.c_2.a_2("tagfolder", "INTEGER", false, 0, null, 1));
                tagsColumns.put("tagname", new a.w.m.c_2.a_2("tagname", "TEXT", false, 0, null, 1));
                tagsColumns.put("tagparentid", new a.w.m.c_2.a_2("tagparentid", "INTEGER", false, 0, null, 1));
                a.w.m.c_2 expectedTags = new a.w.m.c_2("dbtags", tagsColumns, new HashSet(0), new HashSet(0));
                a.w.m.c_2 foundTags = a.w.m.c_2.a(db, "dbtags");
                if (!expectedTags.equals(foundTags)) {
                    return new h_2.b_2(false, "dbtags(talvaria.scanner.pdf.converter.model.entities.DBTags).\n Expected:\n" + expectedTags + "\n Found:\n" + foundTags);
                }
                HashMap folderTagsColumns = new HashMap(3);
                folderTagsColumns.put("foldertagid", new a.w.m.c_2.a_2("foldertagid", "INTEGER", false, 1, null, 1));
                folderTagsColumns.put("folderid", new a.w.m.c_2.a_2("folderid", "INTEGER", false, 0, null, 1));
                folderTagsColumns.put("tagid", new a.w.m.c_2.a_2("tagid", "INTEGER", false, 0, null, 1));
                HashSet folderTagsForeignKeys = new HashSet(2);
                // The CASCADE and NO ACTION values and the column lists match the foreign-key
                // clauses in the CREATE text. Changing only one side makes this comparison fail.
                folderTagsForeignKeys.add(new a.w.m.c_2.b_2("dbfolders", "CASCADE", "NO ACTION", Arrays.asList("folderid"), Arrays.asList("folderid")));
                folderTagsForeignKeys.add(new a.w.m.c_2.b_2("dbtags", "CASCADE", "NO ACTION", Arrays.asList("tagid"), Arrays.asList("tagid")));
                HashSet folderTagsIndices = new HashSet(2);
                // Names and column order must equal the indices created above; false matches their
                // being created without UNIQUE.
                folderTagsIndices.add(new a.w.m.c_2.d_2("index_foldertags_folderid_tagid", false, Arrays.asList("folderid", "tagid")));
                folderTagsIndices.add(new a.w.m.c_2.d_2("index_foldertags_tagid_folderid", false, Arrays.asList("tagid", "folderid")));
                a.w.m.c_2 expectedFolderTags = new a.w.m.c_2("foldertags", folderTagsColumns, folderTagsForeignKeys, folderTagsIndices);
                a.w.m.c_2 foundFolderTags = a.w.m.c_2.a(db, "foldertags");
                if (!expectedFolderTags.equals(foundFolderTags)) {
                    return new h_2.b_2(false, "foldertags(talvaria.scanner.pdf.converter.model.entities.FolderTag).\n Expected:\n" + expectedFolderTags + "\n Found:\n" + foundFolderTags);
                }
                return new h_2.b_2(true, null);
            }
        }, "bdfd71906cd216f3c6048d7fde36c67d", "828a75769b85a7b87d2ed0ae0313dafc");
        // config.b is the context and config.c the name handed, with the helper, to the wrapper
        // that config.a receives.
        Context context = config.b;
        String name = config.c;
        if (context != null) {
            return config.a.a(new a.y.a.c_2.b_2(context, name, openHelper));
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    /**
     * The four table names passed here match the tables created in e().
     */
    public f_2 d() {
        return new f_2(this, new HashMap(0), new HashMap(0), "dbfolders", "dbfiles", "dbtags", "foldertags");
    }

    /**
     * The first null test skips locking once the DAO exists. The second test, inside the lock,
     * stops two threads that both saw null from each building a FolderDaoImpl.
     */
    public FolderDao folderDao() {
        if (this.folderDao != null) {
            return this.folderDao;
        }
        synchronized (this) {
            if (this.folderDao == null) {
                this.folderDao = new FolderDaoImpl(this);
            }
            return this.folderDao;
        }
    }

    /**
     * Same once-only creation as folderDao(). All four accessors share this object's lock, so only
     * one DAO is built at a time.
     */
    public FileDao fileDao() {
        if (this.fileDao != null) {
            return this.fileDao;
        }
        synchronized (this) {
            if (this.fileDao == null) {
                this.fileDao = new FileDaoImpl(this);
            }
            return this.fileDao;
        }
    }

    public FolderTagDao folderTagDao() {
        if (this.folderTagDao != null) {
            return this.folderTagDao;
        }
        synchronized (this) {
            if (this.folderTagDao == null) {
                this.folderTagDao = new FolderTagDaoImpl(this);
            }
            return this.folderTagDao;
        }
    }

    /**
     * Same pattern again; later calls return the cached TagDaoImpl without locking.
     */
    public TagDao tagDao() {
        if (this.tagDao != null) {
            return this.tagDao;
        }
        synchronized (this) {
            if (this.tagDao == null) {
                this.tagDao = new TagDaoImpl(this);
            }
            return this.tagDao;
        }
    }
}
