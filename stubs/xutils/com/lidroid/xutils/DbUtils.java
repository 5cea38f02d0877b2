// Stand-in for xUtils 2's DbUtils, written for this project from its callers.
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Transient;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Entity storage on SQLite. An entity's table is its class name with '.' turned to '_'; its columns are
 * the non-static, non-transient fields of simple types (String, int, long, short, boolean, double, float
 * and their boxes, Date as millis, byte[]), named by the field or @Column/@Id(column). The key is the
 * @Id field, else a field named id or _id; int/long keys autoincrement when 0. Values are always bound.
 */
public class DbUtils {
    private static final Map<String, DbUtils> INSTANCES = new HashMap<String, DbUtils>();
    private static final Map<Class<?>, Table> TABLES = new HashMap<Class<?>, Table>();

    private final SQLiteDatabase database;
    private boolean allowTransaction;

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    /** One instance per database file dbDir/dbName (directories are created). */
    public static synchronized DbUtils create(Context context, String dbDir, String dbName) {
        File dir = new File(dbDir);
        dir.mkdirs();
        File file = new File(dir, dbName);
        // Instances are keyed by the database file's full path, so one name in two folders gives
        // two databases; xUtils 2 keys its instances by the database name alone.
        String key = file.getAbsolutePath();
        DbUtils db = INSTANCES.get(key);
        if (db == null || !db.database.isOpen() || !file.exists()) {
            db = new DbUtils(SQLiteDatabase.openOrCreateDatabase(file, null));
            INSTANCES.put(key, db);
        }
        return db;
    }

    /** The database file dbName in the app's own databases folder (context.getDatabasePath). */
    public static DbUtils create(Context context, String dbName) {
        return create(context, context.getDatabasePath(dbName).getParent(), dbName);
    }

    public DbUtils configAllowTransaction(boolean allowTransaction) {
        this.allowTransaction = allowTransaction;
        return this;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public void createTableIfNotExist(Class<?> type) throws DbException {
        write(() -> createTable(table(type)));
    }

    public void dropTable(Class<?> type) throws DbException {
        write(() -> database.execSQL("DROP TABLE IF EXISTS " + q(table(type).name)));
    }

    public void save(Object entity) throws DbException {
        // The new autoincrement key is written back to the entity here as well. In xUtils 2, save
        // leaves the entity's key field as it was, and only saveBindingId sets it.
        write(() -> insert(entity, false));
    }

    public void saveOrUpdate(Object entity) throws DbException {
        write(() -> insert(entity, true));
    }

    public void saveOrUpdateAll(List<?> entities) throws DbException {
        write(() -> {
            for (Object entity : entities) insert(entity, true);
        });
    }

    /** Writes the named columns (all when none are named) of the row with the entity's key. */
    public void update(Object entity, String... columns) throws DbException {
        write(() -> {
            Table t = table(entity.getClass());
            if (!exists(t)) return;
            List<Col> cols = new ArrayList<Col>();
            if (columns.length == 0) {
                for (Col c : t.cols) if (c != t.id) cols.add(c);
            } else {
                for (String name : columns) cols.add(t.col(name));
            }
            StringBuilder sql = new StringBuilder("UPDATE ").append(q(t.name)).append(" SET ");
            Object[] args = new Object[cols.size() + 1];
            for (int i = 0; i < cols.size(); i++) {
                sql.append(i == 0 ? "" : ", ").append(q(cols.get(i).name)).append(" = ?");
                args[i] = cols.get(i).get(entity);
            }
            args[cols.size()] = t.key().get(entity);
            database.execSQL(sql.append(" WHERE ").append(q(t.key().name)).append(" = ?").toString(), args);
        });
    }

    public void delete(Object entity) throws DbException {
        write(() -> {
            Table t = table(entity.getClass());
            if (exists(t)) deleteWhere(t, WhereBuilder.b(t.key().name, "=", t.key().get(entity)));
        });
    }

    public void delete(Class<?> type, WhereBuilder where) throws DbException {
        write(() -> {
            Table t = table(type);
            if (exists(t)) deleteWhere(t, where);
        });
    }

    public void deleteById(Class<?> type, Object id) throws DbException {
        write(() -> {
            Table t = table(type);
            if (exists(t)) deleteWhere(t, WhereBuilder.b(t.key().name, "=", id));
        });
    }

    public <T> T findById(Class<T> type, Object id) throws DbException {
        return findFirst(Selector.from(type).where(table(type).key().name, "=", id));
    }

    @SuppressWarnings("unchecked")
    public <T> T findFirst(Selector selector) throws DbException {
        List<T> list = query(selector, 1);
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    public <T> T findFirst(Class<T> type) throws DbException {
        return findFirst(Selector.from(type));
    }

    /** Null when the table does not exist yet. */
    public <T> List<T> findAll(Selector selector) throws DbException {
        return query(selector, selector.getLimit());
    }

    public <T> List<T> findAll(Class<T> type) throws DbException {
        return findAll(Selector.from(type));
    }

    public void execNonQuery(String sql) throws DbException {
        write(() -> database.execSQL(sql));
    }

    public void execNonQuery(SqlInfo sqlInfo) throws DbException {
        write(() -> database.execSQL(sqlInfo.getSql(), values(sqlInfo.getBindArgs())));
    }

    private interface Work {
        void run() throws Exception;
    }

    private void write(Work work) throws DbException {
        boolean tx = allowTransaction;
        if (tx) database.beginTransaction();
        try {
            work.run();
            if (tx) database.setTransactionSuccessful();
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            if (tx) database.endTransaction();
        }
    }

    private void createTable(Table t) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(q(t.name)).append(" (");
        for (int i = 0; i < t.cols.size(); i++) {
            Col c = t.cols.get(i);
            sql.append(i == 0 ? "" : ", ").append(q(c.name)).append(' ').append(sqlType(c.field.getType()));
            if (c == t.id) sql.append(t.autoIncrement ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
        }
        database.execSQL(sql.append(')').toString());
    }

    private boolean exists(Table t) {
        return DatabaseUtils.longForQuery(database,
                "SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{t.name}) > 0;
    }

    /** INSERT (or INSERT OR REPLACE when replace); a new autoincrement key is set back on the entity. */
    private void insert(Object entity, boolean replace) throws Exception {
        Table t = table(entity.getClass());
        createTable(t);
        boolean newKey = false;
        if (t.autoIncrement) {
            Object key = t.id.field.get(entity);
            newKey = key == null || ((Number) key).longValue() == 0;
        }
        List<Col> cols = new ArrayList<Col>();
        for (Col c : t.cols) if (!(newKey && c == t.id)) cols.add(c);
        StringBuilder names = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        for (Col c : cols) {
            names.append(names.length() == 0 ? "" : ", ").append(q(c.name));
            marks.append(marks.length() == 0 ? "?" : ", ?");
        }
        SQLiteStatement st = database.compileStatement((replace && !newKey ? "INSERT OR REPLACE" : "INSERT")
                + " INTO " + q(t.name) + " (" + names + ") VALUES (" + marks + ")");
        try {
            for (int i = 0; i < cols.size(); i++) DatabaseUtils.bindObjectToProgram(st, i + 1, cols.get(i).get(entity));
            long rowId = st.executeInsert();
            if (newKey) {
                Class<?> type = t.id.field.getType();
                t.id.field.set(entity, type == int.class || type == Integer.class ? (Object) (int) rowId : (Object) rowId);
            }
        } finally {
            st.close();
        }
    }

    private void deleteWhere(Table t, WhereBuilder where) {
        String clause = where == null ? "" : where.toString();
        database.execSQL("DELETE FROM " + q(t.name) + (clause.isEmpty() ? "" : " WHERE " + clause),
                where == null ? new Object[0] : values(where.getArgs().toArray()));
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> query(Selector selector, int limit) throws DbException {
        try {
            Table t = table(selector.getEntityType());
            if (!exists(t)) return null;
            StringBuilder sql = new StringBuilder("SELECT * FROM ").append(q(t.name));
            WhereBuilder where = selector.getWhere();
            String[] args = new String[0];
            if (where != null && where.toString().length() > 0) {
                sql.append(" WHERE ").append(where);
                Object[] values = values(where.getArgs().toArray());
                args = new String[values.length];
                for (int i = 0; i < values.length; i++) args[i] = String.valueOf(values[i]);
            }
            if (!selector.getOrderBy().isEmpty()) sql.append(" ORDER BY ").append(join(selector.getOrderBy()));
            if (limit >= 0 || selector.getOffset() > 0) {
                sql.append(" LIMIT ").append(limit).append(" OFFSET ").append(selector.getOffset());
            }
            List<T> list = new ArrayList<T>();
            Cursor cursor = database.rawQuery(sql.toString(), args);
            try {
                Constructor<?> ctor = selector.getEntityType().getDeclaredConstructor();
                ctor.setAccessible(true);
                while (cursor.moveToNext()) {
                    Object entity = ctor.newInstance();
                    for (Col c : t.cols) {
                        int index = cursor.getColumnIndex(c.name);
                        if (index >= 0) c.read(entity, cursor, index);
                    }
                    list.add((T) entity);
                }
            } finally {
                cursor.close();
            }
            return list;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    private static Object[] values(Object[] raw) {
        Object[] out = new Object[raw.length];
        for (int i = 0; i < raw.length; i++) out[i] = value(raw[i]);
        return out;
    }

    /** booleans as 1/0, dates as millis; other values as they are. */
    private static Object value(Object v) {
        if (v instanceof Boolean) return (Boolean) v ? 1L : 0L;
        if (v instanceof Date) return ((Date) v).getTime();
        return v;
    }

    private static String q(String name) {
        return '"' + name + '"';
    }

    private static String join(List<String> parts) {
        StringBuilder sb = new StringBuilder();
        for (String p : parts) sb.append(sb.length() == 0 ? "" : ", ").append(p);
        return sb.toString();
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == boolean.class || t == Boolean.class || t == Date.class) return "INTEGER";
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) return "REAL";
        if (t == byte[].class) return "BLOB";
        return null;
    }

    private static synchronized Table table(Class<?> type) {
        Table t = TABLES.get(type);
        if (t == null) {
            t = new Table(type);
            TABLES.put(type, t);
        }
        return t;
    }

    private static final class Table {
        final String name;
        final List<Col> cols = new ArrayList<Col>();
        Col id;
        final boolean autoIncrement;

        Table(Class<?> type) {
            name = type.getName().replace('.', '_');
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                            || f.isAnnotationPresent(Transient.class) || sqlType(f.getType()) == null) continue;
                    Id idMark = f.getAnnotation(Id.class);
                    Column colMark = f.getAnnotation(Column.class);
                    String col = idMark != null ? idMark.column() : colMark != null ? colMark.column() : "";
                    Col column = new Col(f, col.isEmpty() ? f.getName() : col);
                    cols.add(column);
                    if (idMark != null && id == null) id = column;
                }
            }
            if (id == null) {
                for (Col c : cols) if (c.name.equals("id") || c.name.equals("_id")) id = c;
            }
            Class<?> k = id == null ? null : id.field.getType();
            autoIncrement = k == int.class || k == Integer.class || k == long.class || k == Long.class;
        }

        Col key() throws DbException {
            if (id == null) throw new DbException("no id column in " + name);
            return id;
        }

        Col col(String column) throws DbException {
            for (Col c : cols) if (c.name.equals(column)) return c;
            throw new DbException("no column " + column + " in " + name);
        }
    }

    private static final class Col {
        final Field field;
        final String name;

        Col(Field field, String name) {
            this.field = field;
            this.name = name;
            field.setAccessible(true);
        }

        Object get(Object entity) throws IllegalAccessException {
            return value(field.get(entity));
        }

        /** A NULL leaves a primitive field at its initial value. */
        void read(Object entity, Cursor cursor, int i) throws IllegalAccessException {
            Class<?> t = field.getType();
            if (cursor.isNull(i)) {
                if (!t.isPrimitive()) field.set(entity, null);
                return;
            }
            Object v;
            if (t == String.class) v = cursor.getString(i);
            else if (t == int.class || t == Integer.class) v = cursor.getInt(i);
            else if (t == long.class || t == Long.class) v = cursor.getLong(i);
            else if (t == short.class || t == Short.class) v = cursor.getShort(i);
            else if (t == boolean.class || t == Boolean.class) v = cursor.getInt(i) != 0;
            else if (t == double.class || t == Double.class) v = cursor.getDouble(i);
            else if (t == float.class || t == Float.class) v = cursor.getFloat(i);
            else if (t == Date.class) v = new Date(cursor.getLong(i));
            else v = cursor.getBlob(i);
            field.set(entity, v);
        }
    }
}
