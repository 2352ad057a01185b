/*
 * Builds the app's DB object by hand and stores it in the database field. The constructor files
 * the three migration objects into a two-level map and picks write-ahead logging or TRUNCATE from
 * the device's low-RAM flag. It then loads the class named after DB plus an _Impl suffix by
 * reflection, calls e on it with the configuration and copies settings onto it. Each migration
 * overrides a to run SQL that adds columns or creates the tag tables.
 */
package app.filedb;

import a.w.g_2;
import a.w.j;
import a.y.a.b_2;
import a.y.a.c_2;
import a.y.a.f.a_2;
import a.y.a.f.d_2;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import app.text.StringHelper;

import talvaria.scanner.pdf.converter.model.DB;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executor;

public class FileDatabase {
    /**
     * Assigned once, at the end of the constructor, to the reflectively created instance cast to
     * DB.
     */
    public DB database;

    public static FileDatabase instance;

    public FileDatabase(Context context) {
        // Builds the Room database by hand: registers the migrations, picks the journal mode
        // and instantiates the generated DB_Impl class.
        g_2.c_2 migrationContainer = new g_2.c_2();
        a.w.l.a_2[] migrations = {MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4};
        Set<Integer> migrationVersions = new HashSet<>();
        for (a.w.l.a_2 migration : migrations) {
            migrationVersions.add(migration.a);
            migrationVersions.add(migration.b);
        }
        Objects.requireNonNull(migrationContainer);
        // Files each migration in migrationContainer.a under its a value, then in a TreeMap under
        // its b value; the TreeMap for an a is created on first use. A repeated a and b pair logs
        // a warning, and the later array entry replaces the earlier one.
        for (a.w.l.a_2 migration : migrations) {
            int startVersion = migration.a;
            int endVersion = migration.b;
            TreeMap<Integer, a.w.l.a_2> targetMap = migrationContainer.a.get(startVersion);
            if (targetMap == null) {
                targetMap = new TreeMap<>();
                migrationContainer.a.put(startVersion, targetMap);
            }
            a.w.l.a_2 existing = targetMap.get(endVersion);
            if (existing != null) {
                Log.w("ROOM", "Overriding migration " + existing + " with " + migration);
            }
            targetMap.put(endVersion, migration);
        }
        g_2.b_2 writeAheadLogging = g_2.b_2.WRITE_AHEAD_LOGGING;
        if (context == null) {
            throw new IllegalArgumentException("Cannot provide null context for the database.");
        }
        Executor ioExecutor = a.c.a.a.a_2.d;
        d_2 openHelperFactory = new d_2();
        // The "activity" key fetches ActivityManager; write-ahead logging is chosen only when that
        // service exists and the device does not report low RAM, otherwise TRUNCATE is passed.
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        a.w.a_2 configuration = new a.w.a_2(context, "sorted", openHelperFactory, migrationContainer, null, false,
                activityManager != null && !activityManager.isLowRamDevice() ? writeAheadLogging : g_2.b_2.TRUNCATE,
                ioExecutor, ioExecutor, false, true, false, null, null, null);
        String packageName = DB.class.getPackage().getName();
        String canonicalName = DB.class.getCanonicalName();
        // Drops the package, turns dots of nested names into underscores and adds _Impl. For
        // talvaria.scanner.pdf.converter.model.DB the remainder is DB, so the class loaded below
        // is talvaria.scanner.pdf.converter.model.DB_Impl.
        String implName = (!packageName.isEmpty() ? canonicalName.substring(packageName.length() + 1) : canonicalName)
                .replace('.', '_') + "_Impl";
        Object implInstance;
        // newInstance needs an accessible no-argument constructor, and each of the three caught
        // failures becomes a RuntimeException naming DB. A loaded class that is not a g_2 fails
        // later at the cast with ClassCastException.
        try {
            implInstance = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName).newInstance();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(StringHelper.newBuilderWith("cannot find implementation for ")
                    .append(DB.class.getCanonicalName()).append(". ").append(implName).append(" does not exist").toString());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(StringHelper.newBuilderWith("Cannot access the constructor")
                    .append(DB.class.getCanonicalName()).toString());
        } catch (InstantiationException e) {
            throw new RuntimeException(StringHelper.newBuilderWith("Failed to create an instance of ")
                    .append(DB.class.getCanonicalName()).toString());
        }
        g_2 roomDatabase = (g_2) implInstance;
        c_2 openHelper = roomDatabase.e(configuration);
        roomDatabase.c = openHelper;
        if (openHelper instanceof j) {
            ((j) openHelper).f = configuration;
        }
        // walEnabled is true only when configuration.e is the WRITE_AHEAD_LOGGING value; the same
        // flag goes to openHelper.a and roomDatabase.f.
        boolean walEnabled = configuration.e == writeAheadLogging;
        openHelper.a(walEnabled);
        roomDatabase.g = null;
        roomDatabase.b = configuration.f;
        roomDatabase.e = false;
        roomDatabase.f = walEnabled;
        this.database = (DB) roomDatabase;
    }

    /**
     * Backfills 0 where the new filessequence column is null, so rows that existed before this
     * step read 0 instead of NULL.
     */
    public static final a.w.l.a_2 MIGRATION_1_2 = new a.w.l.a_2(1, 2) {
        @Override
        public void a(b_2 database) {
            ((a_2) database).b.execSQL("ALTER TABLE sortedfiles  ADD COLUMN filessequence INTEGER");
            ((a_2) database).b.execSQL("UPDATE sortedfiles set filessequence=0 where filessequence is null");
        }
    };

    /**
     * Both foreign keys are ON DELETE CASCADE to sortedfolders and sortedtags. The two indexes
     * cover both column orders, so a filter on folderid alone or tagid alone has an index led by
     * that column. The CREATE INDEX statements lack IF NOT EXISTS, so they expect no such index
     * yet.
     */
    public static final a.w.l.a_2 MIGRATION_2_3 = new a.w.l.a_2(2, 3) {
        @Override
        public void a(b_2 database) {
            ((a_2) database).b.execSQL("CREATE TABLE IF NOT EXISTS `sortedtags` (`tagid` INTEGER, `tagfolder` INTEGER, `tagname` TEXT, `tagparentid` INTEGER, PRIMARY KEY(`tagid`)) ");
            ((a_2) database).b.execSQL("CREATE TABLE IF NOT EXISTS `foldertags` (`foldertagid` INTEGER, `folderid` INTEGER, `tagid` INTEGER, PRIMARY KEY(`foldertagid`), FOREIGN KEY (`folderid`) REFERENCES `sortedfolders`(`folderid`) ON UPDATE NO ACTION ON DELETE CASCADE, FOREIGN KEY (`tagid`) REFERENCES `sortedtags`(`tagid`) ON UPDATE NO ACTION ON DELETE CASCADE) ");
            ((a_2) database).b.execSQL("CREATE INDEX `index_foldertags_folderid_tagid` ON `foldertags`(`folderid`, `tagid`)");
            ((a_2) database).b.execSQL("CREATE INDEX `index_foldertags_tagid_folderid` ON `foldertags`(`tagid`, `folderid`)");
        }
    };

    /**
     * foldercloudbacked gets the same null-to-0 backfill as filessequence; filebackupname gets
     * none, so rows from before this step hold NULL there.
     */
    public static final a.w.l.a_2 MIGRATION_3_4 = new a.w.l.a_2(3, 4) {
        @Override
        public void a(b_2 database) {
            ((a_2) database).b.execSQL("ALTER TABLE sortedfolders  ADD COLUMN foldercloudbacked INTEGER");
            ((a_2) database).b.execSQL("UPDATE sortedfolders set foldercloudbacked=0 where foldercloudbacked is null");
            ((a_2) database).b.execSQL("ALTER TABLE sortedfiles  ADD COLUMN filebackupname TEXT");
        }
    };

}
