// Stand-in for androidx.room.util.TableInfo: reads a table's columns, foreign keys and indices from SQLite and compares them.
package a.w.m;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

public class c_2 {
    public final String name;
    public final Map<String, a_2> columns;
    public final Set<b_2> foreignKeys;
    public final Set<d_2> indices;

    public c_2(String name, Map columns, Set foreignKeys, Set indices) {
        this.name = name;
        this.columns = columns;
        this.foreignKeys = foreignKeys;
        this.indices = indices;
    }

    public static c_2 a(a.y.a.b_2 database, String tableName) {
        SQLiteDatabase db = ((a.y.a.f.a_2) database).b;
        Map<String, a_2> columns = new HashMap<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(`" + tableName + "`)", null)) {
            while (c.moveToNext()) {
                String column = c.getString(c.getColumnIndexOrThrow("name"));
                columns.put(column, new a_2(column, c.getString(c.getColumnIndexOrThrow("type")),
                        c.getInt(c.getColumnIndexOrThrow("notnull")) != 0, c.getInt(c.getColumnIndexOrThrow("pk")),
                        c.getString(c.getColumnIndexOrThrow("dflt_value")), 2));
            }
        }
        Map<Integer, List<String[]>> keyRows = new TreeMap<>();
        Map<Integer, String[]> keyHeads = new HashMap<>();
        try (Cursor c = db.rawQuery("PRAGMA foreign_key_list(`" + tableName + "`)", null)) {
            while (c.moveToNext()) {
                int id = c.getInt(c.getColumnIndexOrThrow("id"));
                keyHeads.put(id, new String[]{c.getString(c.getColumnIndexOrThrow("table")),
                        c.getString(c.getColumnIndexOrThrow("on_delete")), c.getString(c.getColumnIndexOrThrow("on_update"))});
                keyRows.computeIfAbsent(id, k -> new ArrayList<>()).add(new String[]{
                        String.valueOf(c.getInt(c.getColumnIndexOrThrow("seq"))),
                        c.getString(c.getColumnIndexOrThrow("from")), c.getString(c.getColumnIndexOrThrow("to"))});
            }
        }
        Set<b_2> foreignKeys = new HashSet<>();
        for (Map.Entry<Integer, List<String[]>> entry : keyRows.entrySet()) {
            List<String[]> rows = entry.getValue();
            rows.sort((x, y) -> Integer.compare(Integer.parseInt(x[0]), Integer.parseInt(y[0])));
            List<String> from = new ArrayList<>();
            List<String> to = new ArrayList<>();
            for (String[] row : rows) {
                from.add(row[1]);
                to.add(row[2]);
            }
            String[] head = keyHeads.get(entry.getKey());
            foreignKeys.add(new b_2(head[0], head[1], head[2], from, to));
        }
        Set<d_2> indices = new HashSet<>();
        List<String[]> indexList = new ArrayList<>();
        try (Cursor c = db.rawQuery("PRAGMA index_list(`" + tableName + "`)", null)) {
            while (c.moveToNext()) {
                indexList.add(new String[]{c.getString(c.getColumnIndexOrThrow("name")), String.valueOf(c.getInt(c.getColumnIndexOrThrow("unique")))});
            }
        }
        for (String[] index : indexList) {
            // Skips constraint-made indices by their sqlite_autoindex_ name, where Room skips any
            // index whose index_list origin is not c.
            if (index[0].startsWith("sqlite_autoindex_")) {
                continue;
            }
            TreeMap<Integer, String> ordered = new TreeMap<>();
            try (Cursor c = db.rawQuery("PRAGMA index_info(`" + index[0] + "`)", null)) {
                while (c.moveToNext()) {
                    ordered.put(c.getInt(c.getColumnIndexOrThrow("seqno")), c.getString(c.getColumnIndexOrThrow("name")));
                }
            }
            indices.add(new d_2(index[0], "1".equals(index[1]), new ArrayList<>(ordered.values())));
        }
        return new c_2(tableName, columns, foreignKeys, indices);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof c_2)) {
            return false;
        }
        c_2 other = (c_2) o;
        if (!Objects.equals(name, other.name) || !Objects.equals(columns, other.columns)
                || !Objects.equals(foreignKeys, other.foreignKeys)) {
            return false;
        }
        return indices == null || other.indices == null || indices.equals(other.indices);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, columns, foreignKeys);
    }

    @Override
    public String toString() {
        return "TableInfo{name='" + name + "', columns=" + columns + ", foreignKeys=" + foreignKeys + ", indices=" + indices + '}';
    }

    /** TableInfo.Column */
    public static class a_2 {
        public final String name;
        public final String type;
        public final boolean notNull;
        public final int primaryKeyPosition;
        public final String defaultValue;
        public final int createdFrom;

        public a_2(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
            this.name = name;
            this.type = type;
            this.notNull = notNull;
            this.primaryKeyPosition = primaryKeyPosition;
            this.defaultValue = defaultValue;
            this.createdFrom = createdFrom;
        }

        int affinity() {
            // A null type falls through to the last case here, while Room gives a column with no
            // type the same affinity as a BLOB type.
            String t = type == null ? "" : type.toUpperCase();
            if (t.contains("INT")) return 3;
            if (t.contains("CHAR") || t.contains("CLOB") || t.contains("TEXT")) return 2;
            if (t.contains("BLOB")) return 5;
            if (t.contains("REAL") || t.contains("FLOA") || t.contains("DOUB")) return 4;
            return 1;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof a_2)) {
                return false;
            }
            a_2 other = (a_2) o;
            // Always compares exact key positions; on Android below API 20 Room compares only
            // whether both columns are in the primary key.
            if (primaryKeyPosition != other.primaryKeyPosition || !name.equals(other.name) || notNull != other.notNull) {
                return false;
            }
            // Checks default values only when this column came from an entity; Room also checks
            // them when only the other column did.
            if (createdFrom == 1 && defaultValue != null && !defaultValue.equals(other.defaultValue)) {
                return false;
            }
            return affinity() == other.affinity();
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, affinity(), notNull, primaryKeyPosition);
        }

        @Override
        public String toString() {
            return "Column{name='" + name + "', type='" + type + "', notNull=" + notNull + ", primaryKeyPosition=" + primaryKeyPosition + '}';
        }
    }

    /** TableInfo.ForeignKey */
    public static class b_2 {
        public final String referenceTable;
        public final String onDelete;
        public final String onUpdate;
        public final List<String> columnNames;
        public final List<String> referenceColumnNames;

        public b_2(String referenceTable, String onDelete, String onUpdate, List<String> columnNames, List<String> referenceColumnNames) {
            this.referenceTable = referenceTable;
            this.onDelete = onDelete;
            this.onUpdate = onUpdate;
            this.columnNames = columnNames;
            this.referenceColumnNames = referenceColumnNames;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof b_2)) {
                return false;
            }
            b_2 other = (b_2) o;
            return referenceTable.equals(other.referenceTable) && onDelete.equals(other.onDelete) && onUpdate.equals(other.onUpdate)
                    && columnNames.equals(other.columnNames) && referenceColumnNames.equals(other.referenceColumnNames);
        }

        @Override
        public int hashCode() {
            return Objects.hash(referenceTable, onDelete, onUpdate, columnNames, referenceColumnNames);
        }

        @Override
        public String toString() {
            return "ForeignKey{referenceTable='" + referenceTable + "', onDelete='" + onDelete + "', onUpdate='" + onUpdate
                    + "', columnNames=" + columnNames + ", referenceColumnNames=" + referenceColumnNames + '}';
        }
    }

    /** TableInfo.Index */
    public static class d_2 {
        public final String name;
        public final boolean unique;
        public final List<String> columns;

        public d_2(String name, boolean unique, List<String> columns) {
            this.name = name;
            this.unique = unique;
            this.columns = columns;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof d_2)) {
                return false;
            }
            d_2 other = (d_2) o;
            if (unique != other.unique || !columns.equals(other.columns)) {
                return false;
            }
            return name.startsWith("index_") ? other.name.startsWith("index_") : name.equals(other.name);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name.startsWith("index_") ? "index_" : name, unique, columns);
        }

        @Override
        public String toString() {
            return "Index{name='" + name + "', unique=" + unique + ", columns=" + columns + '}';
        }
    }
}
