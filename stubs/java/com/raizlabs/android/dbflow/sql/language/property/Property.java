// Stand-in written for this project for the DBFlow 4 class of this name, holding only the
// members the app uses.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;

/**
 * A column whose model values have type T. eq and notEq give conditions with the value bound as
 * a parameter; a null value compared this way matches no row.
 */
public class Property<T> implements IProperty {

    private final Class<?> table;

    private final String columnName;

    public Property(Class<?> table, String columnName) {
        this.table = table;
        this.columnName = QueryBuilder.quoteIfNeeded(columnName);
    }

    public SQLOperator eq(T value) {
        return compare("=", value);
    }

    public SQLOperator notEq(T value) {
        return compare("!=", value);
    }

    protected Class<?> getTable() {
        return table;
    }

    /**
     * The value that is bound for value in a condition.
     */
    protected Object toDatabaseValue(T value) {
        return value;
    }

    private SQLOperator compare(String operation, T value) {
        return (sql, args) -> {
            sql.append(columnName).append(operation).append('?');
            args.add(toDatabaseValue(value));
        };
    }
}
