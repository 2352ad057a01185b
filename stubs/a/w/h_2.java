// Stand-in for androidx.room.RoomOpenHelper: creates, migrates and checks the schema identity of the database.
package a.w;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class h_2 extends a.y.a.c_2.Callback {
    public final a.w.a_2 configuration;
    public final a_2 delegate;
    public final String identityHash;
    public final String legacyHash;

    public h_2(a.w.a_2 configuration, a_2 delegate, String identityHash, String legacyHash) {
        super(delegate.version);
        this.configuration = configuration;
        this.delegate = delegate;
        this.identityHash = identityHash;
        this.legacyHash = legacyHash;
    }

    @Override
    public void onCreate(a.y.a.f.a_2 db) {
        boolean empty;
        try (Cursor cursor = db.b.rawQuery("SELECT count(*) FROM sqlite_master WHERE name != 'android_metadata'", null)) {
            empty = cursor.moveToFirst() && cursor.getInt(0) == 0;
        }
        delegate.a(db);
        if (!empty) {
            b_2 result = delegate.b(db);
            if (!result.isValid) {
                throw new IllegalStateException("Pre-packaged database has an invalid schema: " + result.expectedFoundMsg);
            }
        }
        writeIdentity(db.b);
        delegate.onCreate(db);
    }

    @Override
    public void onUpgrade(a.y.a.f.a_2 db, int oldVersion, int newVersion) {
        List<a.w.l.a_2> migrations = configuration == null ? null : configuration.d.findMigrationPath(oldVersion, newVersion);
        // Throws whenever no path exists; Room instead drops and recreates every table when its
        // configuration says no migration is required for this step.
        if (migrations == null) {
            throw new IllegalStateException("A migration from " + oldVersion + " to " + newVersion
                    + " was required but not found. Please provide the necessary Migration path.");
        }
        delegate.onPreMigrate(db);
        for (a.w.l.a_2 migration : migrations) {
            migration.a(db);
        }
        b_2 result = delegate.b(db);
        if (!result.isValid) {
            throw new IllegalStateException("Migration didn't properly handle: " + result.expectedFoundMsg);
        }
        delegate.onPostMigrate(db);
        writeIdentity(db.b);
    }

    @Override
    public void onDowngrade(a.y.a.f.a_2 db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public void onOpen(a.y.a.f.a_2 db) {
        boolean hasMasterTable;
        try (Cursor cursor = db.b.rawQuery("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = 'room_master_table'", null)) {
            hasMasterTable = cursor.moveToFirst();
        }
        if (hasMasterTable) {
            String found = null;
            try (Cursor cursor = db.b.rawQuery("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1", null)) {
                if (cursor.moveToFirst()) {
                    found = cursor.getString(0);
                }
            }
            if (!identityHash.equals(found) && !legacyHash.equals(found)) {
                throw new IllegalStateException("Room cannot verify the data integrity. Looks like you've changed schema but forgot to update the version number.");
            }
        } else {
            b_2 result = delegate.b(db);
            if (!result.isValid) {
                throw new IllegalStateException("Pre-packaged database has an invalid schema: " + result.expectedFoundMsg);
            }
            writeIdentity(db.b);
        }
        delegate.onOpen(db);
    }

    private void writeIdentity(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", new Object[]{identityHash});
    }

    /** RoomOpenHelper.Delegate */
    public abstract static class a_2 {
        public final int version;

        public a_2(int version) {
            this.version = version;
        }

        public abstract void a(a.y.a.b_2 db);

        public abstract b_2 b(a.y.a.b_2 db);

        public void onCreate(a.y.a.b_2 db) {
        }

        /** The schema declares ON DELETE CASCADE, so foreign keys are switched on for each connection opened. */
        public void onOpen(a.y.a.b_2 db) {
            ((a.y.a.f.a_2) db).b.execSQL("PRAGMA foreign_keys = ON");
        }

        public void onPreMigrate(a.y.a.b_2 db) {
        }

        public void onPostMigrate(a.y.a.b_2 db) {
        }
    }

    /** RoomOpenHelper.ValidationResult */
    public static class b_2 {
        public final boolean isValid;
        public final String expectedFoundMsg;

        public b_2(boolean isValid, String expectedFoundMsg) {
            this.isValid = isValid;
            this.expectedFoundMsg = expectedFoundMsg;
        }
    }
}
