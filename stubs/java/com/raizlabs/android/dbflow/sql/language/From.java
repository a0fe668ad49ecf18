// Stand-in written for this project for the DBFlow 4 class of this name, holding only the
// members the app uses.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * A statement on the table of model class T, without conditions yet.
 */
public class From<T> {

    private final String statement;

    private final Class<T> table;

    From(String statement, Class<T> table) {
        this.statement = statement;
        this.table = table;
    }

    /**
     * The given conditions are joined with AND. With none, the next and(...) starts the clause.
     */
    public Where<T> where(SQLOperator... conditions) {
        Where<T> where = new Where<>(statement, table);
        for (SQLOperator condition : conditions) {
            where.and(condition);
        }
        return where;
    }

    public List<T> queryList() {
        return where().queryList();
    }

    public T querySingle() {
        return where().querySingle();
    }

    public void execute() {
        where().execute();
    }
}
