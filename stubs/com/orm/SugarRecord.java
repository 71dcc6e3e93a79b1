// Stand-in for Sugar ORM (com.orm, not served by Maven Central): a record class maps to a table
// named after the class (CamelCase -> CAMEL_CASE), each non-static field to a column named the same
// way, plus an ID primary key. Supports String, the numeric and boolean types, and List<Pair>
// fields (stored as a JSON array of [first, second]). Only the members the app calls: find, save.
package com.orm;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import com.orm.dsl.Unique;

import org.json.JSONArray;
import org.json.JSONException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SugarRecord {

    private static final Set<String> sCreatedTables = new HashSet<>();

    protected Long id = null;

    public Long getId() {
        return id;
    }

    /**
     * Inserts the row (or replaces it when a UNIQUE column or the id already holds the value) and
     * returns its id.
     */
    public long save() {
        synchronized (SugarRecord.class) {
            SQLiteDatabase db = SugarContext.getDatabase();
            ensureTable(db, getClass());
            ContentValues values = new ContentValues();
            if (id != null) {
                values.put("ID", id);
            }
            for (Field field : columnFields(getClass())) {
                putValue(values, field, this);
            }
            long rowId = db.insertWithOnConflict(tableName(getClass()), null, values,
                    SQLiteDatabase.CONFLICT_REPLACE);
            if (rowId != -1) {
                id = rowId;
            }
            return rowId;
        }
    }

    /** Rows of the class's table matching the where clause ("_date = ?"), in id order. */
    public static <T> List<T> find(Class<T> type, String whereClause, String... whereArgs) {
        synchronized (SugarRecord.class) {
            SQLiteDatabase db = SugarContext.getDatabase();
            ensureTable(db, type);
            List<T> result = new ArrayList<>();
            Cursor cursor = db.query(tableName(type), null, whereClause, whereArgs, null, null, "ID");
            try {
                while (cursor.moveToNext()) {
                    result.add(readRow(cursor, type));
                }
            } finally {
                cursor.close();
            }
            return result;
        }
    }

    static String toSqlName(String name) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (Character.isUpperCase(c) && i > 0 && !Character.isUpperCase(name.charAt(i - 1))
                    && name.charAt(i - 1) != '_') {
                sb.append('_');
            }
            sb.append(Character.toUpperCase(c));
        }
        return sb.toString();
    }

    static String tableName(Class<?> type) {
        return toSqlName(type.getSimpleName());
    }

    static List<Field> columnFields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != SugarRecord.class && c != Object.class;
                c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        return "TEXT";
    }

    private static void ensureTable(SQLiteDatabase db, Class<?> type) {
        String table = tableName(type);
        if (sCreatedTables.contains(db.getPath() + "/" + table)) {
            return;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                .append(" (ID INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columnFields(type)) {
            sql.append(", ").append(toSqlName(field.getName())).append(' ')
                    .append(sqlType(field.getType()));
            if (field.isAnnotationPresent(Unique.class)) {
                sql.append(" UNIQUE");
            }
        }
        sql.append(')');
        db.execSQL(sql.toString());
        sCreatedTables.add(db.getPath() + "/" + table);
    }

    private static void putValue(ContentValues values, Field field, Object record) {
        String column = toSqlName(field.getName());
        Object v;
        try {
            v = field.get(record);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        Class<?> t = field.getType();
        if (v == null) {
            values.putNull(column);
        } else if (v instanceof Boolean) {
            values.put(column, ((Boolean) v) ? 1 : 0);
        } else if (v instanceof Integer || v instanceof Short) {
            values.put(column, ((Number) v).intValue());
        } else if (v instanceof Long) {
            values.put(column, (Long) v);
        } else if (v instanceof Float || v instanceof Double) {
            values.put(column, ((Number) v).doubleValue());
        } else if (v instanceof List && List.class.isAssignableFrom(t)) {
            JSONArray array = new JSONArray();
            for (Object item : (List<?>) v) {
                if (item instanceof Pair) {
                    JSONArray pair = new JSONArray();
                    pair.put(((Pair<?, ?>) item).first);
                    pair.put(((Pair<?, ?>) item).second);
                    array.put(pair);
                } else {
                    array.put(item);
                }
            }
            values.put(column, array.toString());
        } else {
            values.put(column, String.valueOf(v));
        }
    }

    private static <T> T readRow(Cursor cursor, Class<T> type) {
        T record;
        try {
            java.lang.reflect.Constructor<T> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            record = ctor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("no default constructor in " + type.getName(), e);
        }
        int idIndex = cursor.getColumnIndex("ID");
        if (record instanceof SugarRecord && idIndex >= 0) {
            ((SugarRecord) record).id = cursor.getLong(idIndex);
        }
        for (Field field : columnFields(type)) {
            int index = cursor.getColumnIndex(toSqlName(field.getName()));
            if (index < 0) {
                continue;
            }
            try {
                setField(field, record, cursor, index);
            } catch (IllegalAccessException | JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return record;
    }

    private static void setField(Field field, Object record, Cursor cursor, int index)
            throws IllegalAccessException, JSONException {
        Class<?> t = field.getType();
        boolean isNull = cursor.isNull(index);
        if (t == int.class) {
            field.setInt(record, cursor.getInt(index));
        } else if (t == long.class) {
            field.setLong(record, cursor.getLong(index));
        } else if (t == short.class) {
            field.setShort(record, cursor.getShort(index));
        } else if (t == boolean.class) {
            field.setBoolean(record, cursor.getInt(index) != 0);
        } else if (t == float.class) {
            field.setFloat(record, cursor.getFloat(index));
        } else if (t == double.class) {
            field.setDouble(record, cursor.getDouble(index));
        } else if (isNull) {
            field.set(record, null);
        } else if (t == Integer.class) {
            field.set(record, cursor.getInt(index));
        } else if (t == Long.class) {
            field.set(record, cursor.getLong(index));
        } else if (t == Short.class) {
            field.set(record, cursor.getShort(index));
        } else if (t == Boolean.class) {
            field.set(record, cursor.getInt(index) != 0);
        } else if (t == Float.class) {
            field.set(record, cursor.getFloat(index));
        } else if (t == Double.class) {
            field.set(record, cursor.getDouble(index));
        } else if (t == String.class) {
            field.set(record, cursor.getString(index));
        } else if (List.class.isAssignableFrom(t)) {
            JSONArray array = new JSONArray(cursor.getString(index));
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                Object item = array.get(i);
                if (item instanceof JSONArray && ((JSONArray) item).length() == 2) {
                    JSONArray pair = (JSONArray) item;
                    list.add(Pair.create(pair.isNull(0) ? null : pair.get(0),
                            pair.isNull(1) ? null : pair.get(1)));
                } else {
                    list.add(item);
                }
            }
            field.set(record, list);
        }
    }
}
