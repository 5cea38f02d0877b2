// Stand-in for xUtils 2's WhereBuilder, written for this project from its callers.
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

/** A WHERE clause with ? placeholders; values are kept apart and bound by DbUtils. */
public class WhereBuilder {
    private final StringBuilder sql = new StringBuilder();
    private final List<Object> args = new ArrayList<Object>();

    private WhereBuilder() {
    }

    public static WhereBuilder b() {
        return new WhereBuilder();
    }

    public static WhereBuilder b(String column, String op, Object value) {
        return new WhereBuilder().append("AND", column, op, value);
    }

    public WhereBuilder and(String column, String op, Object value) {
        return append("AND", column, op, value);
    }

    public WhereBuilder and(WhereBuilder where) {
        join("AND");
        sql.append('(').append(where.sql).append(')');
        args.addAll(where.args);
        return this;
    }

    public WhereBuilder or(String column, String op, Object value) {
        return append("OR", column, op, value);
    }

    /** Appends raw SQL as written by the caller. */
    public WhereBuilder expr(String expr) {
        sql.append(expr);
        return this;
    }

    public List<Object> getArgs() {
        return args;
    }

    @Override
    public String toString() {
        return sql.toString();
    }

    /**
     * xUtils 2 writes values into the SQL text, quoted and escaped, and expands IN and BETWEEN
     * arrays or collections; this stub binds each value as one ? argument instead.
     */
    private WhereBuilder append(String joiner, String column, String op, Object value) {
        join(joiner);
        sql.append('"').append(column).append("\" ");
        String o = op.trim();
        if (value == null) {
            sql.append("=".equals(o) ? "IS NULL" : "!=".equals(o) || "<>".equals(o) ? "IS NOT NULL" : o + " NULL");
        } else {
            sql.append(o).append(" ?");
            args.add(value);
        }
        return this;
    }

    private void join(String joiner) {
        if (sql.length() > 0) sql.append(' ').append(joiner).append(' ');
    }
}
