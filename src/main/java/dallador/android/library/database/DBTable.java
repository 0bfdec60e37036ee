/*
 * Maps annotated classes to SQLite tables by reflection. setup() must run first: it replaces the
 * shared open helper and issues CREATE TABLE IF NOT EXISTS for each class, choosing column types
 * from the field types. commit() writes an object's annotated fields as one replacing insert.
 * Query takes an optional raw condition and order, and returns either a cursor or new instances
 * filled field by field from it.
 */
package dallador.android.library.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A small SQLite mapper: each subclass is a table named by its Annotation.Table, with a column for
 * its Annotation.Id field and one for each Annotation.Field field.
 */
public abstract class DBTable {
    /**
     * Shared by all tables; it is null until setup runs, and database() dereferences it.
     */
    private static SQLiteOpenHelper sHelper;

    /**
     * Opens the database file and creates the tables of the given classes that it lacks.
     */
    @SafeVarargs
    public static void setup(Context context, String name, Class<? extends DBTable>... tables) {
        // A repeated setup closes the earlier helper, so its database handle is not left open.
        if (sHelper != null) {
            sHelper.close();
        }
        // Version 1 with empty callbacks, because the loop below creates the schema; a class added
        // later gets its table on the next setup, but new fields of an existing class get no
        // column, since IF NOT EXISTS skips the whole statement.
        sHelper = new SQLiteOpenHelper(context, name, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        for (Class<? extends DBTable> table : tables) {
            // Example: Table("comic") with an Id("_id") int and a Field String title gives CREATE
            // TABLE IF NOT EXISTS `comic` (`_id` INTEGER PRIMARY KEY,`title` TEXT).
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS `").append(tableName(table)).append("` (");
            for (Map.Entry<String, Field> column : columns(table).entrySet()) {
                sql.append('`').append(column.getKey()).append("` ").append(sqlType(column.getValue().getType()));
                if (column.getValue().isAnnotationPresent(Annotation.Id.class)) {
                    sql.append(" PRIMARY KEY");
                }
                sql.append(',');
            }
            // Turns the last column's trailing comma into the closing parenthesis.
            sql.setCharAt(sql.length() - 1, ')');
            database().execSQL(sql.toString());
        }
    }

    protected static SQLiteDatabase database() {
        // The helper opens the file on first use and hands back the same open database afterwards.
        return sHelper.getWritableDatabase();
    }

    static String tableName(Class<?> cls) {
        // A class without Table makes getAnnotation return null, so this throws a
        // NullPointerException.
        return cls.getAnnotation(Annotation.Table.class).value();
    }

    /**
     * The column names of a class in declaration order, the Id column among them.
     */
    static Map<String, Field> columns(Class<?> cls) {
        // A LinkedHashMap keeps the order in which getDeclaredFields returns the fields; two
        // fields with one column name leave only the later field.
        Map<String, Field> columns = new LinkedHashMap<>();
        // Only fields declared on the class itself count, so fields inherited from a superclass
        // get no column.
        for (Field field : cls.getDeclaredFields()) {
            String name = null;
            // Id is checked first, so a field carrying both annotations takes the Id name.
            if (field.isAnnotationPresent(Annotation.Id.class)) {
                name = field.getAnnotation(Annotation.Id.class).value();
            } else if (field.isAnnotationPresent(Annotation.Field.class)) {
                name = field.getAnnotation(Annotation.Field.class).value();
                if (name.isEmpty()) {
                    name = field.getName();
                }
            }
            if (name != null) {
                // Lets commit and query get and set private fields.
                field.setAccessible(true);
                columns.put(name, field);
            }
        }
        return columns;
    }

    private static String sqlType(Class<?> type) {
        // Booleans are stored as INTEGER 0 or 1, which commit writes and read turns back into a
        // boolean.
        if (type == int.class || type == long.class || type == boolean.class
                || type == Integer.class || type == Long.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == float.class || type == double.class || type == Float.class || type == Double.class) {
            return "REAL";
        }
        // Strings and every other type are stored as TEXT.
        return "TEXT";
    }

    /**
     * Inserts this object's row, replacing the row that has the same id.
     */
    public void commit() {
        // Values other than null and booleans are written as their toString text; SQLite's column
        // affinity turns text like "5" in an INTEGER column back into the number 5.
        ContentValues values = new ContentValues();
        try {
            for (Map.Entry<String, Field> column : columns(getClass()).entrySet()) {
                Object value = column.getValue().get(this);
                if (value == null) {
                    values.putNull(column.getKey());
                } else if (value instanceof Boolean) {
                    // true is stored as 1 and false as 0.
                    values.put(column.getKey(), (Boolean) value ? 1 : 0);
                } else {
                    values.put(column.getKey(), value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            // Rethrown unchecked, so callers of commit need no checked handling.
            throw new IllegalStateException(e);
        }
        // With CONFLICT_REPLACE, an existing row with the same primary key is deleted and this one
        // is inserted, so commit both adds and updates rows.
        database().insertWithOnConflict(tableName(getClass()), null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static void empty(Class<? extends DBTable> cls) {
        // A null where clause deletes every row; the table itself stays.
        database().delete(tableName(cls), null, null);
    }

    public static Query newQuery() {
        return new Query();
    }

    public static DataBundle getDataBundle(Cursor cursor) {
        DataBundle bundle = new DataBundle();
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            // Every column is read as text, whatever its stored type.
            bundle.put(cursor.getColumnName(i), cursor.getString(i));
        }
        return bundle;
    }

    public static class Query {
        private String mCondition;
        private String mOrderBy;

        /**
         * The condition is the format with the arguments filled in: the caller escapes them.
         */
        public Query withCondition(String format, Object... args) {
            // The result is used as raw SQL with no bind arguments; for example,
            // withCondition("_id = %d", 5) gives _id = 5.
            mCondition = String.format(format, args);
            return this;
        }

        public Query orderBy(String orderBy) {
            mOrderBy = orderBy;
            return this;
        }

        public Cursor getCursor(Class<? extends DBTable> cls) {
            // A null condition selects all rows, and a null order leaves the order to SQLite.
            return database().query('`' + tableName(cls) + '`', null, mCondition, null, null, null, mOrderBy);
        }

        public <T extends DBTable> List<T> query(Class<T> cls) {
            List<T> list = new ArrayList<>();
            Map<String, Field> columns = columns(cls);
            // try-with-resources closes the cursor even when reflection fails partway through.
            try (Cursor cursor = getCursor(cls)) {
                while (cursor.moveToNext()) {
                    // Each row needs a no-argument constructor; without one this throws, and the
                    // error is rethrown unchecked.
                    T item = cls.getDeclaredConstructor().newInstance();
                    for (Map.Entry<String, Field> column : columns.entrySet()) {
                        // A column missing from the result, or a NULL value, leaves the field at
                        // the value the constructor gave it.
                        int index = cursor.getColumnIndex(column.getKey());
                        if (index >= 0 && !cursor.isNull(index)) {
                            column.getValue().set(item, read(cursor, index, column.getValue().getType()));
                        }
                    }
                    list.add(item);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            return list;
        }

        private static Object read(Cursor cursor, int index, Class<?> type) {
            // These checks mirror sqlType, so each field gets back a value of the type it was
            // stored from.
            if (type == int.class || type == Integer.class) return cursor.getInt(index);
            if (type == long.class || type == Long.class) return cursor.getLong(index);
            if (type == boolean.class || type == Boolean.class) return cursor.getInt(index) != 0;
            if (type == float.class || type == Float.class) return cursor.getFloat(index);
            if (type == double.class || type == Double.class) return cursor.getDouble(index);
            return cursor.getString(index);
        }
    }
}
