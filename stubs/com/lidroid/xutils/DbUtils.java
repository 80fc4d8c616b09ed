// Stand-in for xUtils' DbUtils (library not served): a small ORM on Android's SQLite. Each bean class
// has a table named after the class, created on first use, with the key field (@Id, else the field
// named "id"; generated unless @NoAutoIncrement) and the @Column fields of the class and its
// superclasses (int, long or text). Values always go in as parameters.
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DbUtils {

    public static class DaoConfig {
        final Context context;
        String dbName;
        int dbVersion = 1;

        public DaoConfig(Context context) {
            this.context = context;
        }

        /** Sets the database file name. */
        public void setDbName(String dbName) {
            this.dbName = dbName;
        }

        public void setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
        }
    }

    /** A bean class's table: key field, whether the key is generated, columns by name. */
    private static final class Table {
        final String name;
        Field id;
        boolean autoId;
        final Map<String, Field> columns = new LinkedHashMap<String, Field>();

        Table(Class<?> type) {
            name = type.getName().replace('.', '_');
            Field named = null;
            for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    f.setAccessible(true);
                    Column col = f.getAnnotation(Column.class);
                    if (id == null && (f.isAnnotationPresent(Id.class) || f.isAnnotationPresent(NoAutoIncrement.class))) {
                        id = f;
                    } else if (col != null && !columns.containsKey(col.column())) {
                        columns.put(col.column(), f);
                    } else if (named == null && f.getName().equals("id")) {
                        named = f;
                    }
                }
            }
            if (id == null) {
                id = named;
            }
            Class<?> t = id.getType();
            autoId = !id.isAnnotationPresent(NoAutoIncrement.class) && (t == int.class || t == long.class);
        }
    }

    private final SQLiteDatabase db;
    private final Map<Class<?>, Table> tables = new HashMap<Class<?>, Table>();
    private boolean debug, allowTransaction;

    private DbUtils(DaoConfig config) {
        // Each create call opens a new instance here, whereas xUtils keeps one instance per
        // database name.
        db = config.context.openOrCreateDatabase(config.dbName, Context.MODE_PRIVATE, null);
        // The version is only written: on a version change xUtils calls the upgrade listener or
        // drops the tables, but this stub migrates nothing.
        db.setVersion(config.dbVersion);
    }

    public static DbUtils create(DaoConfig config) {
        return new DbUtils(config);
    }

    /** Logs each statement when on. */
    public void configDebug(boolean debug) {
        this.debug = debug;
    }

    /** Runs a list's writes in one transaction when on. */
    public void configAllowTransaction(boolean allowTransaction) {
        this.allowTransaction = allowTransaction;
    }

    /** Inserts the bean as a new row; a generated key is written back into it. */
    public void save(Object bean) throws DbException {
        write(bean, false);
    }

    /** Inserts the bean, or replaces the row with its key. */
    public void saveOrUpdate(Object bean) throws DbException {
        write(bean, true);
    }

    /** saveOrUpdate(Object) for each bean of the list. */
    public void saveOrUpdateAll(List<?> beans) throws DbException {
        if (allowTransaction) {
            db.beginTransaction();
        }
        try {
            for (Object bean : beans) {
                write(bean, true);
            }
            if (allowTransaction) {
                db.setTransactionSuccessful();
            }
        } finally {
            if (allowTransaction) {
                db.endTransaction();
            }
        }
    }

    public void delete(Object bean) throws DbException {
        try {
            Table t = table(bean.getClass());
            exec("DELETE FROM \"" + t.name + "\" WHERE \"id\" = ?", new Object[]{t.id.get(bean)});
        } catch (ReflectiveOperationException e) {
            throw new DbException(e);
        }
    }

    /** Deletes every row of the class's table. */
    public void deleteAll(Class<?> type) throws DbException {
        exec("DELETE FROM \"" + table(type).name + "\"", new Object[0]);
    }

    /** The row whose key equals id (a number or its text), or null. */
    public <T> T findById(Class<T> type, Object id) throws DbException {
        List<T> list = query(type, " WHERE \"id\" = ? LIMIT 1", new String[]{String.valueOf(id)});
        return list.isEmpty() ? null : list.get(0);
    }

    public <T> T findFirst(Selector selector) throws DbException {
        List<T> list = query(selector.type, selector.where + " LIMIT 1", selector.args);
        return list.isEmpty() ? null : list.get(0);
    }

    /** All rows that the selector matches. */
    public <T> List<T> findAll(Selector selector) throws DbException {
        return query(selector.type, selector.where, selector.args);
    }

    private Table table(Class<?> type) throws DbException {
        Table t = tables.get(type);
        if (t == null) {
            t = new Table(type);
            // The key column is always named "id" here, whatever the key field is called, while
            // xUtils names it after the field or its annotation.
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"" + t.name + "\" (\"id\" "
                    + sqlType(t.id.getType()) + " PRIMARY KEY" + (t.autoId ? " AUTOINCREMENT" : ""));
            for (Map.Entry<String, Field> e : t.columns.entrySet()) {
                sql.append(", \"").append(e.getKey()).append("\" ").append(sqlType(e.getValue().getType()));
            }
            exec(sql.append(")").toString(), new Object[0]);
            tables.put(type, t);
        }
        return t;
    }

    private static String sqlType(Class<?> c) {
        // Only int and long become INTEGER; every other field is stored as TEXT and read back as a
        // String. xUtils instead has converters, with their own column types, for booleans,
        // floating-point numbers, dates and more.
        return c == int.class || c == long.class ? "INTEGER" : "TEXT";
    }

    private void write(Object bean, boolean replace) throws DbException {
        try {
            Table t = table(bean.getClass());
            boolean newKey = t.autoId && (!replace || ((Number) t.id.get(bean)).longValue() == 0);
            List<String> names = new ArrayList<String>(t.columns.keySet());
            List<Object> values = new ArrayList<Object>();
            for (Field f : t.columns.values()) {
                values.add(f.get(bean));
            }
            if (!newKey) {
                names.add("id");
                values.add(t.id.get(bean));
            }
            StringBuilder sql = new StringBuilder(replace ? "INSERT OR REPLACE INTO \"" : "INSERT INTO \"").append(t.name).append("\" (");
            StringBuilder marks = new StringBuilder();
            for (int i = 0; i < names.size(); i++) {
                sql.append(i == 0 ? "\"" : ", \"").append(names.get(i)).append('"');
                marks.append(i == 0 ? "?" : ", ?");
            }
            long rowId = exec(sql.append(") VALUES (").append(marks).append(')').toString(), values.toArray());
            if (newKey) {
                if (t.id.getType() == int.class) {
                    t.id.setInt(bean, (int) rowId);
                } else {
                    t.id.setLong(bean, rowId);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new DbException(e);
        }
    }

    /** Runs one statement with its values bound; returns the row id of an insert. */
    private long exec(String sql, Object[] values) throws DbException {
        if (debug) {
            Log.d("DbUtils", sql);
        }
        try {
            SQLiteStatement st = db.compileStatement(sql);
            try {
                for (int i = 0; i < values.length; i++) {
                    DatabaseUtils.bindObjectToProgram(st, i + 1, values[i]);
                }
                return sql.startsWith("INSERT") ? st.executeInsert() : st.executeUpdateDelete();
            } finally {
                st.close();
            }
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    private <T> List<T> query(Class<?> type, String condition, String[] args) throws DbException {
        Table t = table(type);
        String sql = "SELECT * FROM \"" + t.name + "\"" + condition;
        if (debug) {
            Log.d("DbUtils", sql);
        }
        List<T> list = new ArrayList<T>();
        try {
            Cursor c = db.rawQuery(sql, args);
            try {
                Constructor<?> make = type.getDeclaredConstructor();
                make.setAccessible(true);
                while (c.moveToNext()) {
                    @SuppressWarnings("unchecked")
                    T bean = (T) make.newInstance();
                    read(c, c.getColumnIndex("id"), t.id, bean);
                    for (Map.Entry<String, Field> e : t.columns.entrySet()) {
                        read(c, c.getColumnIndex(e.getKey()), e.getValue(), bean);
                    }
                    list.add(bean);
                }
            } finally {
                c.close();
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new DbException(e);
        }
        return list;
    }

    private static void read(Cursor c, int i, Field f, Object bean) throws IllegalAccessException {
        if (i < 0 || c.isNull(i)) {
            return;
        }
        if (f.getType() == int.class) {
            f.setInt(bean, c.getInt(i));
        } else if (f.getType() == long.class) {
            f.setLong(bean, c.getLong(i));
        } else {
            f.set(bean, c.getString(i));
        }
    }
}
