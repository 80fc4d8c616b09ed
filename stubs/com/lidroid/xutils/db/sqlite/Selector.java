// Stand-in for xUtils' Selector (library not served): a query on one bean class's table with an
// optional condition "column op ?" whose value goes in as a parameter.
package com.lidroid.xutils.db.sqlite;

import java.util.Arrays;
import java.util.List;

public class Selector {
    private static final List<String> OPERATORS = Arrays.asList("=", "!=", "<>", "<", ">", "<=", ">=", "LIKE");
    public final Class<?> type;
    public String where = "";
    public String[] args = {};

    private Selector(Class<?> type) {
        this.type = type;
    }

    public static Selector from(Class<?> type) {
        return new Selector(type);
    }

    /** Sets the condition; the operator must be one of SQL's comparisons. */
    public Selector where(String column, String op, Object value) {
        if (!OPERATORS.contains(op.toUpperCase())) {
            throw new IllegalArgumentException("operator " + op);
        }
        where = " WHERE \"" + column.replace("\"", "\"\"") + "\" " + op + " ?";
        args = new String[]{String.valueOf(value)};
        return this;
    }
}
