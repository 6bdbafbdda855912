// Stand-in for LitePal's FluentQuery (not served by any registry): working replacement, builds a parameterised SELECT on the model's table.
package org.litepal;

import java.util.Arrays;
import java.util.List;

public class FluentQuery {

    private String condition;
    private String[] args = new String[0];
    private int limit = -1;
    private int offset = -1;

    /** The first string is the WHERE clause with ? marks, the rest are its values. */
    public FluentQuery where(String... conditionAndArgs) {
        if (conditionAndArgs != null && conditionAndArgs.length > 0) {
            condition = conditionAndArgs[0];
            args = Arrays.copyOfRange(conditionAndArgs, 1, conditionAndArgs.length);
        }
        return this;
    }

    public FluentQuery limit(int value) {
        limit = value;
        return this;
    }

    public FluentQuery offset(int value) {
        offset = value;
        return this;
    }

    /** Rows come back in id order. */
    public <T> List<T> find(Class<T> modelClass) {
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(LitePal.tableName(modelClass));
        if (condition != null) {
            sql.append(" WHERE ").append(condition);
        }
        sql.append(" ORDER BY id");
        if (limit >= 0 || offset >= 0) {
            sql.append(" LIMIT ").append(limit).append(" OFFSET ").append(Math.max(offset, 0));
        }
        return LitePal.query(modelClass, sql.toString(), args);
    }
}
