// Stand-in for Sugar ORM (com.orm, not served by Maven Central): a record class maps to a table
// named after the class (CamelCase -> CAMEL_CASE), each non-static field to a column named the same
// way, plus an ID. Supports String, the numeric and boolean types, and List<Pair> fields (stored as
// a JSON array of [first, second]); @Unique columns replace the row holding the same value, as
// Sugar's insert-or-replace does. Where clauses are "column = ?" terms joined by AND. Only the
// members the app calls: find, save.
package com.orm;

import android.util.Pair;

import com.orm.dsl.Unique;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SugarRecord {

    /** The rows of one table, kept in memory and written back whole on each save. */
    static final class Table {
        final File file;
        final List<JSONObject> rows = new ArrayList<>();

        Table(File file) {
            this.file = file;
        }
    }

    protected Long id = null;

    public Long getId() {
        return id;
    }

    /**
     * Stores the row: the row with this id, or else the row with the same value in a @Unique
     * column, is replaced; otherwise a new row with the next id is added. Returns the id.
     */
    public long save() {
        synchronized (SugarRecord.class) {
            Table table = table(getClass());
            JSONObject row = new JSONObject();
            try {
                for (Field field : columnFields(getClass())) {
                    row.put(toSqlName(field.getName()), toJson(field.get(this)));
                }
                int replace = -1;
                for (int i = 0; i < table.rows.size() && replace < 0; i++) {
                    JSONObject other = table.rows.get(i);
                    if (id != null && id == other.optLong("ID", -1)) {
                        replace = i;
                    }
                }
                for (Field field : columnFields(getClass())) {
                    if (replace >= 0 || !field.isAnnotationPresent(Unique.class)) {
                        continue;
                    }
                    String column = toSqlName(field.getName());
                    for (int i = 0; i < table.rows.size(); i++) {
                        Object mine = row.opt(column);
                        if (mine != null && mine != JSONObject.NULL
                                && String.valueOf(mine).equals(String.valueOf(table.rows.get(i).opt(column)))) {
                            replace = i;
                            break;
                        }
                    }
                }
                if (replace >= 0) {
                    id = table.rows.get(replace).getLong("ID");
                    row.put("ID", id);
                    table.rows.set(replace, row);
                } else {
                    long next = 1;
                    for (JSONObject other : table.rows) {
                        next = Math.max(next, other.getLong("ID") + 1);
                    }
                    id = next;
                    row.put("ID", id);
                    table.rows.add(row);
                }
                write(table);
            } catch (IllegalAccessException | JSONException | IOException e) {
                throw new IllegalStateException("cannot save " + getClass().getName(), e);
            }
            return id;
        }
    }

    /** Rows of the class's table matching the where clause ("_date = ?"), in id order. */
    public static <T> List<T> find(Class<T> type, String whereClause, String... whereArgs) {
        synchronized (SugarRecord.class) {
            List<String> columns = new ArrayList<>();
            if (whereClause != null && !whereClause.trim().isEmpty()) {
                for (String term : whereClause.split("(?i)\\s+and\\s+")) {
                    String[] parts = term.split("=");
                    if (parts.length != 2 || !parts[1].trim().equals("?")) {
                        throw new IllegalArgumentException("unsupported where clause: " + whereClause);
                    }
                    columns.add(parts[0].trim().toUpperCase(Locale.ROOT));
                }
            }
            if (columns.size() != (whereArgs == null ? 0 : whereArgs.length)) {
                throw new IllegalArgumentException("where clause and arguments differ: " + whereClause);
            }
            List<T> result = new ArrayList<>();
            for (JSONObject row : table(type).rows) {
                boolean match = true;
                for (int i = 0; i < columns.size() && match; i++) {
                    Object value = row.opt(columns.get(i));
                    match = value != null && value != JSONObject.NULL && String.valueOf(value).equals(whereArgs[i]);
                }
                if (match) {
                    result.add(readRow(row, type));
                }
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

    private static Table table(Class<?> type) {
        SugarContext context = SugarContext.get();
        String name = toSqlName(type.getSimpleName());
        Table table = context.tables.get(name);
        if (table == null) {
            table = new Table(new File(context.directory, name + ".json"));
            if (table.file.exists()) {
                try (InputStream in = new FileInputStream(table.file)) {
                    byte[] data = new byte[(int) table.file.length()];
                    int read = 0;
                    while (read < data.length) {
                        int n = in.read(data, read, data.length - read);
                        if (n < 0) {
                            break;
                        }
                        read += n;
                    }
                    JSONArray rows = new JSONArray(new String(data, 0, read, StandardCharsets.UTF_8));
                    for (int i = 0; i < rows.length(); i++) {
                        table.rows.add(rows.getJSONObject(i));
                    }
                } catch (IOException | JSONException e) {
                    throw new IllegalStateException("cannot read " + table.file, e);
                }
            }
            context.tables.put(name, table);
        }
        return table;
    }

    private static void write(Table table) throws IOException {
        File dir = table.file.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File temp = new File(dir, table.file.getName() + ".tmp");
        try (OutputStream out = new FileOutputStream(temp)) {
            out.write(new JSONArray(table.rows).toString().getBytes(StandardCharsets.UTF_8));
        }
        if (!temp.renameTo(table.file)) {
            throw new IOException("cannot replace " + table.file);
        }
    }

    private static Object toJson(Object value) {
        if (value == null) {
            return JSONObject.NULL;
        }
        if (value instanceof List) {
            JSONArray array = new JSONArray();
            for (Object item : (List<?>) value) {
                if (item instanceof Pair) {
                    JSONArray pair = new JSONArray();
                    pair.put(((Pair<?, ?>) item).first == null ? JSONObject.NULL : ((Pair<?, ?>) item).first);
                    pair.put(((Pair<?, ?>) item).second == null ? JSONObject.NULL : ((Pair<?, ?>) item).second);
                    array.put(pair);
                } else {
                    array.put(item);
                }
            }
            return array;
        }
        if (value instanceof Number || value instanceof Boolean || value instanceof String) {
            return value;
        }
        return String.valueOf(value);
    }

    private static <T> T readRow(JSONObject row, Class<T> type) {
        T record;
        try {
            java.lang.reflect.Constructor<T> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            record = ctor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("no default constructor in " + type.getName(), e);
        }
        if (record instanceof SugarRecord) {
            ((SugarRecord) record).id = row.optLong("ID");
        }
        for (Field field : columnFields(type)) {
            String column = toSqlName(field.getName());
            if (!row.has(column)) {
                continue;
            }
            try {
                setField(field, record, row.isNull(column) ? null : row.get(column));
            } catch (IllegalAccessException | JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return record;
    }

    private static void setField(Field field, Object record, Object value)
            throws IllegalAccessException, JSONException {
        Class<?> t = field.getType();
        if (value == null) {
            if (!t.isPrimitive()) {
                field.set(record, null);
            }
            return;
        }
        if (t == int.class || t == Integer.class) {
            field.set(record, ((Number) value).intValue());
        } else if (t == long.class || t == Long.class) {
            field.set(record, ((Number) value).longValue());
        } else if (t == short.class || t == Short.class) {
            field.set(record, ((Number) value).shortValue());
        } else if (t == float.class || t == Float.class) {
            field.set(record, ((Number) value).floatValue());
        } else if (t == double.class || t == Double.class) {
            field.set(record, ((Number) value).doubleValue());
        } else if (t == boolean.class || t == Boolean.class) {
            field.set(record, (Boolean) value);
        } else if (t == String.class) {
            field.set(record, String.valueOf(value));
        } else if (List.class.isAssignableFrom(t)) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                Object item = array.get(i);
                if (item instanceof JSONArray && ((JSONArray) item).length() == 2) {
                    JSONArray pair = (JSONArray) item;
                    list.add(Pair.create(pair.isNull(0) ? null : pair.get(0), pair.isNull(1) ? null : pair.get(1)));
                } else {
                    list.add(item);
                }
            }
            field.set(record, list);
        }
    }
}
