// Stand-in for net.tsz.afinal.FinalDb (afinal, not served by Maven): a small ORM on
// android.database.sqlite. A class is stored in the table named by its @Table (else its simple
// name); its simple-typed fields are the columns, its @Id field the primary key (a numeric id of 0
// is assigned by SQLite). The table is made on first use. Where-strings are raw SQL as the caller
// gives them; values written go in through ContentValues.
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FinalDb {
    private static final Map<String, FinalDb> OPEN = new HashMap<>();
    private final SQLiteDatabase db;
    private final Set<Class<?>> checked = new HashSet<>();

    private FinalDb(SQLiteDatabase db) {
        this.db = db;
    }

    public static synchronized FinalDb create(Context context) {
        String path = context.getDatabasePath("afinal.db").getPath();
        FinalDb fdb = OPEN.get(path);
        if (fdb == null || !fdb.db.isOpen()) {
            fdb = new FinalDb(context.getApplicationContext().openOrCreateDatabase("afinal.db", Context.MODE_PRIVATE, null));
            OPEN.put(path, fdb);
        }
        return fdb;
    }

    public void save(Object entity) {
        db.insert(table(entity.getClass()), null, values(entity, true));
    }

    public void update(Object entity, String strWhere) {
        db.update(table(entity.getClass()), values(entity, false), strWhere, null);
    }

    public <T> List<T> findAll(Class<T> clazz) {
        return findAllByWhere(clazz, null);
    }

    public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere) {
        List<T> list = new ArrayList<>();
        Cursor c = db.query(table(clazz), null, strWhere, null, null, null, null);
        try {
            Constructor<T> make = clazz.getDeclaredConstructor();
            make.setAccessible(true);
            while (c.moveToNext()) {
                T item = make.newInstance();
                for (Field f : columns(clazz)) {
                    int i = c.getColumnIndex(f.getName());
                    if (i >= 0 && !c.isNull(i)) f.set(item, read(c, i, f.getType()));
                }
                list.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            c.close();
        }
        return list;
    }

    public void deleteByWhere(Class<?> clazz, String strWhere) {
        db.delete(table(clazz), strWhere, null);
    }

    /** The table's name, creating the table the first time the class is used. */
    private String table(Class<?> clazz) {
        Table t = clazz.getAnnotation(Table.class);
        // Without @Table this stub names the table by the simple class name, while afinal's
        // FinalDb uses the full class name with dots turned into underscores.
        String name = t != null ? t.name() : clazz.getSimpleName();
        if (checked.add(clazz)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name).append(" (");
            String sep = "";
            for (Field f : columns(clazz)) {
                sql.append(sep).append(f.getName()).append(' ').append(sqlType(f.getType()));
                // Only a field marked @Id becomes the primary key here; afinal, finding no @Id,
                // falls back to a field named _id and then to one named id.
                if (f.isAnnotationPresent(Id.class)) sql.append(" PRIMARY KEY");
                sep = ", ";
            }
            db.execSQL(sql.append(')').toString());
        }
        return name;
    }

    private static List<Field> columns(Class<?> clazz) {
        List<Field> list = new ArrayList<>();
        for (Field f : clazz.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers()) || f.isSynthetic()) continue;
            Class<?> t = f.getType();
            if (t.isPrimitive() || t == String.class || Number.class.isAssignableFrom(t) || t == Boolean.class) {
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    /** Non-null field values; the id only on insert, and then not when it is a numeric 0. */
    private static ContentValues values(Object entity, boolean withId) {
        ContentValues cv = new ContentValues();
        try {
            for (Field f : columns(entity.getClass())) {
                Object v = f.get(entity);
                if (v == null) continue;
                if (f.isAnnotationPresent(Id.class)
                        && (!withId || (v instanceof Number && ((Number) v).longValue() == 0))) continue;
                if (v instanceof Boolean) cv.put(f.getName(), (Boolean) v);
                else if (v instanceof Float || v instanceof Double) cv.put(f.getName(), ((Number) v).doubleValue());
                else if (v instanceof Number) cv.put(f.getName(), ((Number) v).longValue());
                else cv.put(f.getName(), v.toString());
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return cv;
    }

    private static String sqlType(Class<?> t) {
        if (t == float.class || t == double.class || t == Float.class || t == Double.class) return "REAL";
        if (t.isPrimitive() || Number.class.isAssignableFrom(t) || t == Boolean.class) return "INTEGER";
        return "TEXT";
    }

    private static Object read(Cursor c, int i, Class<?> t) {
        if (t == int.class || t == Integer.class) return c.getInt(i);
        if (t == long.class || t == Long.class) return c.getLong(i);
        if (t == short.class || t == Short.class) return c.getShort(i);
        if (t == byte.class || t == Byte.class) return (byte) c.getInt(i);
        if (t == boolean.class || t == Boolean.class) return c.getInt(i) != 0;
        if (t == float.class || t == Float.class) return c.getFloat(i);
        if (t == double.class || t == Double.class) return c.getDouble(i);
        if (t == char.class || t == Character.class) return c.getString(i).charAt(0);
        return c.getString(i);
    }
}
