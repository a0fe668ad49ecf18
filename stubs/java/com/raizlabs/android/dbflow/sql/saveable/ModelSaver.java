// Stand-in written for this project for the DBFlow 4 class of this name, holding only the
// members the app uses.
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Writes single models through the queries and bind methods of their adapter. This one inserts
 * every column, the key included, through getCompiledStatementQuery.
 */
public class ModelSaver<T> {

    public boolean save(T model, ModelAdapter<T> adapter, DatabaseWrapper database) {
        return adapter.exists(model, database) ? update(model, adapter, database) : insert(model, adapter, database) > -1;
    }

    /**
     * Returns the row id of the new row, or -1 when nothing was inserted.
     */
    public long insert(T model, ModelAdapter<T> adapter, DatabaseWrapper database) {
        try (DatabaseStatement statement = database.compileStatement(adapter.getCompiledStatementQuery())) {
            adapter.bindToInsertStatement(statement, model, 0);
            return statement.executeInsert();
        }
    }

    public boolean update(T model, ModelAdapter<T> adapter, DatabaseWrapper database) {
        try (DatabaseStatement statement = database.compileStatement(adapter.getUpdateStatementQuery())) {
            adapter.bindToUpdateStatement(statement, model);
            return statement.executeUpdateDelete() > 0;
        }
    }

    public boolean delete(T model, ModelAdapter<T> adapter, DatabaseWrapper database) {
        try (DatabaseStatement statement = database.compileStatement(adapter.getDeleteStatementQuery())) {
            adapter.bindToDeleteStatement(statement, model);
            return statement.executeUpdateDelete() > 0;
        }
    }
}
