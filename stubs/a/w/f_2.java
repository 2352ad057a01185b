// Stand-in for androidx.room.InvalidationTracker: nothing observes tables here, so it only keeps their names.
package a.w;

import java.util.Map;

public class f_2 {
    public final String[] tableNames;

    public f_2(RoomDatabase database, Map shadowTables, Map viewTables, String... tableNames) {
        this.tableNames = tableNames;
    }
}
