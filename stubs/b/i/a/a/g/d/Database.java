/*
 * Stand-in for the app's ORM library, which can't be had: a small ORM on android.database.sqlite.
 * Each model class gets a table of its simple name with a column per field; a field named "id" is
 * the primary key, and saving inserts or replaces the row. Values always travel as parameters.
 */
package b.i.a.a.g.d;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class Database {

    private static SQLiteDatabase db;
    private static final Set<Class<?>> tables = new HashSet<>();

    private Database() {
    }

    /** Opens the app's database file, which keeps its rows across restarts of the app. */
    public static void init(Context context) {
        db = new SQLiteOpenHelper(context, "learncode.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase database) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        tables.clear();
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != Model.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static boolean isInteger(Class<?> type) {
        return type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class;
    }

    private static String table(Class<?> type) {
        String name = type.getSimpleName();
        if (tables.add(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name + " (");
            for (Field field : fields(type)) {
                Class<?> t = field.getType();
                sql.append(field.getName()).append(isInteger(t) ? " INTEGER" : t == double.class || t == float.class ? " REAL" : " TEXT");
                sql.append(field.getName().equals("id") ? " PRIMARY KEY, " : ", ");
            }
            sql.setLength(sql.length() - 2);
            db.execSQL(sql.append(")").toString());
        }
        return name;
    }

    static void save(Object row) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(row.getClass())) {
                Object value = field.get(row);
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value ? 1 : 0);
                } else if (value instanceof Number && isInteger(field.getType())) {
                    values.put(field.getName(), ((Number) value).longValue());
                } else if (value instanceof Number) {
                    values.put(field.getName(), ((Number) value).doubleValue());
                } else {
                    values.put(field.getName(), value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        db.insertWithOnConflict(table(row.getClass()), null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    static <T> List<T> query(Class<T> type, Condition condition) {
        List<T> rows = new ArrayList<>();
        String where = condition == null ? null : condition.sql;
        String[] args = condition == null ? null : condition.args;
        try (Cursor cursor = db.query(table(type), null, where, args, null, null, null)) {
            while (cursor.moveToNext()) {
                T row = type.getDeclaredConstructor().newInstance();
                for (Field field : fields(type)) {
                    int column = cursor.getColumnIndex(field.getName());
                    if (column < 0 || cursor.isNull(column)) {
                        continue;
                    }
                    Class<?> t = field.getType();
                    if (t == int.class || t == Integer.class) {
                        field.set(row, cursor.getInt(column));
                    } else if (t == long.class || t == Long.class) {
                        field.set(row, cursor.getLong(column));
                    } else if (t == boolean.class || t == Boolean.class) {
                        field.set(row, cursor.getInt(column) != 0);
                    } else if (t == double.class) {
                        field.set(row, cursor.getDouble(column));
                    } else if (t == float.class) {
                        field.set(row, cursor.getFloat(column));
                    } else {
                        field.set(row, cursor.getString(column));
                    }
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    static void deleteAll(Class<?> type) {
        db.delete(table(type), null, null);
    }
}
