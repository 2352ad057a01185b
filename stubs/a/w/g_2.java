// Stand-in for androidx.room.RoomDatabase (shrunk name) with its MigrationContainer and JournalMode.
package a.w;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

public abstract class g_2 extends RoomDatabase {
    public abstract a.y.a.c_2 e(a_2 config);

    public abstract f_2 d();

    public void c() {
        beginTransaction();
    }

    public void j() {
        setTransactionSuccessful();
    }

    public void f() {
        endTransaction();
    }

    public enum b_2 {
        /**
         * Room's JournalMode also has AUTOMATIC; this stub offers only these two.
         */
        TRUNCATE, WRITE_AHEAD_LOGGING
    }

    public static class c_2 {
        public final HashMap<Integer, TreeMap<Integer, a.w.l.a_2>> a = new HashMap<>();

        /** Walks the migrations from start to end, taking the furthest step that does not pass the target; null when no path. */
        public List<a.w.l.a_2> findMigrationPath(int start, int end) {
            if (start == end) {
                return new ArrayList<>();
            }
            boolean upgrade = end > start;
            List<a.w.l.a_2> result = new ArrayList<>();
            while (upgrade ? start < end : start > end) {
                TreeMap<Integer, a.w.l.a_2> targets = a.get(start);
                if (targets == null) {
                    return null;
                }
                Integer next = null;
                for (Integer target : upgrade ? targets.descendingKeySet() : targets.keySet()) {
                    if (upgrade ? target <= end && target > start : target >= end && target < start) {
                        next = target;
                        break;
                    }
                }
                if (next == null) {
                    return null;
                }
                result.add(targets.get(next));
                start = next;
            }
            return result;
        }
    }
}
