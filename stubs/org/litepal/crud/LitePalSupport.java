// Stand-in for LitePal's LitePalSupport (not served by any registry): working replacement, saves the model's fields as a row of its table.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;

public class LitePalSupport {

    /**
     * Inserts the model, or updates its row when its id field is above 0. After an insert the id
     * field holds the new row id. Returns false when the database refused the write.
     */
    public boolean save() {
        try {
            SQLiteDatabase db = LitePal.getDatabase();
            String table = LitePal.tableName(getClass());
            ContentValues values = LitePal.toValues(this);
            Field idField = null;
            for (Field field : LitePal.columnFields(getClass())) {
                if (field.getName().equalsIgnoreCase("id")) {
                    idField = field;
                }
            }
            long id = idField == null ? 0 : ((Number) idField.get(this)).longValue();
            if (id > 0) {
                return db.update(table, values, "id = ?", new String[]{String.valueOf(id)}) > 0;
            }
            id = db.insert(table, null, values);
            if (id == -1) {
                return false;
            }
            if (idField != null) {
                if (idField.getType() == int.class || idField.getType() == Integer.class) {
                    idField.set(this, (int) id);
                } else {
                    idField.set(this, id);
                }
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
