// Stand-in for androidx.sqlite.db.SupportSQLiteDatabase.
package a.y.a;

public interface b_2 {
}
