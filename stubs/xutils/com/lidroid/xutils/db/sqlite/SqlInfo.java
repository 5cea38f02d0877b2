// Stand-in for xUtils 2's SqlInfo, written for this project from its callers.
package com.lidroid.xutils.db.sqlite;

/** A statement with its bound arguments. */
public class SqlInfo {
    private final String sql;
    private final Object[] bindArgs;

    public SqlInfo(String sql, Object... bindArgs) {
        this.sql = sql;
        this.bindArgs = bindArgs == null ? new Object[0] : bindArgs;
    }

    public String getSql() {
        return sql;
    }

    public Object[] getBindArgs() {
        return bindArgs;
    }
}
