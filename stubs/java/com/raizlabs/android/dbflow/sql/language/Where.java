// Stand-in written for this project for the DBFlow 4 class of this name, holding only the
// members the app uses.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/**
 * A statement with its WHERE clause. Conditions are written in the order they are added, joined
 * by AND or OR and without parentheses, so SQL's AND-before-OR precedence applies: where(a).and(b)
 * .or(c).and(d) gives WHERE a AND b OR c AND d. Values are bound as parameters.
 */
public class Where<T> {

    private final String statement;

    private final Class<T> table;

    private final StringBuilder conditions = new StringBuilder();

    private final List<Object> args = new ArrayList<>();

    Where(String statement, Class<T> table) {
        this.statement = statement;
        this.table = table;
    }

    public Where<T> and(SQLOperator condition) {
        return add(" AND ", condition);
    }

    public Where<T> or(SQLOperator condition) {
        return add(" OR ", condition);
    }

    /**
     * Every matching row, loaded through the table's adapter; an empty list when none matches.
     */
    public List<T> queryList() {
        return load(toSql(statement, ""));
    }

    /**
     * The first matching row, or null when none matches.
     */
    public T querySingle() {
        List<T> models = load(toSql(statement, " LIMIT 1"));
        return models.isEmpty() ? null : models.get(0);
    }

    public void execute() {
        FlowManager.getWritableDatabaseForTable(table).execSQL(toSql(statement, ""), args.toArray());
    }

    /**
     * Whether at least one row matches, counted on the given database.
     */
    public boolean hasData(DatabaseWrapper database) {
        try (FlowCursor cursor = new FlowCursor(database.rawQuery(toSql("SELECT COUNT(*)", ""), args.toArray()))) {
            return cursor.moveToFirst() && cursor.getLong(0) > 0;
        }
    }

    private Where<T> add(String operator, SQLOperator condition) {
        if (conditions.length() > 0) {
            conditions.append(operator);
        }
        condition.appendConditionTo(conditions, args);
        return this;
    }

    private String toSql(String start, String end) {
        String sql = start + " FROM " + FlowManager.getTableName(table);
        if (conditions.length() > 0) {
            sql += " WHERE " + conditions;
        }
        return sql + end;
    }

    private List<T> load(String sql) {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        List<T> models = new ArrayList<>();
        DatabaseWrapper database = FlowManager.getWritableDatabaseForTable(table);
        try (FlowCursor cursor = new FlowCursor(database.rawQuery(sql, args.toArray()))) {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        }
        return models;
    }
}
