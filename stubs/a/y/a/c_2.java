// Stand-in for androidx.sqlite.db.SupportSQLiteOpenHelper with its Configuration, Callback and Factory.
package a.y.a;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public interface c_2 {
    void a(boolean enabled);

    /**
     * Returns the framework SQLiteDatabase, where SupportSQLiteOpenHelper returns a
     * SupportSQLiteDatabase; no readable-database or close call exists here.
     */
    SQLiteDatabase getWritableDatabase();

    /** Configuration */
    class b_2 {
        public final Context context;
        public final String name;
        public final Callback callback;

        public b_2(Context context, String name, Callback callback) {
            this.context = context;
            this.name = name;
            this.callback = callback;
        }
    }

    abstract class Callback {
        public final int version;

        public Callback(int version) {
            this.version = version;
        }

        public void onConfigure(a.y.a.f.a_2 db) {
        }

        public abstract void onCreate(a.y.a.f.a_2 db);

        public abstract void onUpgrade(a.y.a.f.a_2 db, int oldVersion, int newVersion);

        public abstract void onDowngrade(a.y.a.f.a_2 db, int oldVersion, int newVersion);

        public abstract void onOpen(a.y.a.f.a_2 db);
    }

    interface Factory {
        c_2 a(b_2 configuration);
    }
}
