// Stand-in for LitePal (not served by any registry): working replacement, real SQL on Android's SQLite in the database that assets/litepal.xml names.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LitePal {

    private static Context context;
    private static SQLiteDatabase database;

    /** Only remembers the context: the database opens on the first query. */
    public static void initialize(Context appContext) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
        // A new application (each test under Robolectric) opens its own database file again.
        database = null;
    }

    public static FluentQuery where(String... conditionAndArgs) {
        return new FluentQuery().where(conditionAndArgs);
    }

    public static FluentQuery limit(int value) {
        return new FluentQuery().limit(value);
    }

    public static FluentQuery offset(int value) {
        return new FluentQuery().offset(value);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new FluentQuery().find(modelClass);
    }

    public static <T> T find(Class<T> modelClass, long id) {
        List<T> list = query(modelClass, "SELECT * FROM " + tableName(modelClass) + " WHERE id = ?",
                new String[]{String.valueOf(id)});
        return list.isEmpty() ? null : list.get(0);
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null) {
            // Only opens or creates the file named by litepal.xml's dbname. LitePal also reads the
            // version and mapping list there, and creates or upgrades the mapped tables. This stub
            // creates no table, so a query or save fails unless the model's table is already in
            // the file.
            database = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(databaseName()), null);
        }
        return database;
    }

    private static String databaseName() {
        String name = "litepal";
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int count;
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            Matcher matcher = Pattern.compile("<dbname\\s+value\\s*=\\s*\"([^\"]+)\"").matcher(out.toString("UTF-8"));
            if (matcher.find()) {
                name = matcher.group(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name.endsWith(".db") ? name : name + ".db";
    }

    public static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase(Locale.ROOT);
    }

    /** The instance fields that map to columns, from the model class up to (not including) LitePalSupport. */
    public static List<Field> columnFields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    static <T> List<T> query(Class<T> modelClass, String sql, String[] args) {
        List<T> list = new ArrayList<>();
        List<Field> fields = columnFields(modelClass);
        try (Cursor cursor = getDatabase().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                Constructor<T> constructor = modelClass.getDeclaredConstructor();
                constructor.setAccessible(true);
                T model = constructor.newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName().toLowerCase(Locale.ROOT));
                    if (index >= 0 && !cursor.isNull(index)) {
                        readColumn(cursor, index, field, model);
                    }
                }
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return list;
    }

    private static void readColumn(Cursor cursor, int index, Field field, Object model)
            throws IllegalAccessException {
        // Only String, int, long, boolean, float and double fields, and their boxed types, are
        // read back. A field of any other type silently keeps whatever the no-argument constructor
        // gave it, whereas LitePal also maps further types such as Date and byte arrays.
        Class<?> type = field.getType();
        if (type == String.class) {
            field.set(model, cursor.getString(index));
        } else if (type == int.class || type == Integer.class) {
            field.set(model, cursor.getInt(index));
        } else if (type == long.class || type == Long.class) {
            field.set(model, cursor.getLong(index));
        } else if (type == boolean.class || type == Boolean.class) {
            field.set(model, cursor.getInt(index) != 0);
        } else if (type == float.class || type == Float.class) {
            field.set(model, cursor.getFloat(index));
        } else if (type == double.class || type == Double.class) {
            field.set(model, cursor.getDouble(index));
        }
    }

    /** Puts every column field except id into the values. */
    public static ContentValues toValues(Object model) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Field field : columnFields(model.getClass())) {
            String column = field.getName().toLowerCase(Locale.ROOT);
            if (column.equals("id")) {
                continue;
            }
            Object value = field.get(model);
            if (value == null) {
                values.putNull(column);
            } else if (value instanceof Boolean) {
                values.put(column, (Boolean) value ? 1 : 0);
            } else if (value instanceof Float || value instanceof Double) {
                values.put(column, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                values.put(column, ((Number) value).longValue());
            } else {
                values.put(column, value.toString());
            }
        }
        return values;
    }
}
