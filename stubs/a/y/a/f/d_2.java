// Stand-in for androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory: a framework SQLiteOpenHelper that forwards to the callback.
package a.y.a.f;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class d_2 implements a.y.a.c_2.Factory {
    public a.y.a.c_2 a(a.y.a.c_2.b_2 configuration) {
        a.y.a.c_2.Callback callback = configuration.callback;
        // Passes no error handler, so corruption gets the framework's default handling; the
        // androidx factory routes it to the callback's onCorruption.
        SQLiteOpenHelper helper = new SQLiteOpenHelper(configuration.context, configuration.name, null, callback.version) {
            private a_2 wrapper;

            private a_2 wrap(SQLiteDatabase db) {
                if (wrapper == null || wrapper.b != db) {
                    wrapper = new a_2(db);
                }
                return wrapper;
            }

            @Override
            public void onConfigure(SQLiteDatabase db) {
                callback.onConfigure(wrap(db));
            }

            @Override
            public void onCreate(SQLiteDatabase db) {
                callback.onCreate(wrap(db));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                callback.onUpgrade(wrap(db), oldVersion, newVersion);
            }

            @Override
            public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                callback.onDowngrade(wrap(db), oldVersion, newVersion);
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                callback.onOpen(wrap(db));
            }
        };
        return new a.y.a.c_2() {
            public void a(boolean enabled) {
                helper.setWriteAheadLoggingEnabled(enabled);
            }

            public SQLiteDatabase getWritableDatabase() {
                return helper.getWritableDatabase();
            }
        };
    }
}
