/*
 * Maps the Route model to the SQLite table `Route` for DBFlow, with the column id held in the
 * field idRoute and username held in nmRoute. Writes either leave id out, so SQLite's
 * AUTOINCREMENT assigns it, or include it when all columns are bound. Each bind method fills the
 * placeholders of one of the query strings at the bottom of the class, so their positions must
 * stay in step with those strings. Reads go the other way through loadFromCursor, and exists with
 * getPrimaryConditionClause decide whether a row with the same id is already stored.
 */
package br.com.elnorel.vtr.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Table class for {@link Route}.
 */
public final class Route_Table extends ModelAdapter<Route> {

    /**
     * Type {@link java.lang.Long}; primary key
     */
    public static final Property<Long> id =
            new Property<>(Route.class, "id");

    /**
     * Type {@link java.lang.String}
     */
    public static final Property<String> username =
            new Property<>(Route.class, "username");

    /**
     * The order id, then username, matches the column order of the compiled insert and the
     * creation query.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {id, username};

    public Route_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<Route> getModelClass() {
        return Route.class;
    }

    @Override
    public final Route newInstance() {
        return new Route();
    }

    @Override
    public final Property getProperty(String name) {
        // quoteIfNeeded wraps a bare name in backticks, so "username" and "`username`" reach the
        // same case. Any other name, including a column of another table, falls to the exception.
        name = QueryBuilder.quoteIfNeeded(name);
        switch (name) {
            case "`id`": {
                return id;
            }
            case "`username`": {
                return username;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final void updateAutoIncrement(Route model, Number id) {
        // Receives the id of the row just inserted and stores it as a long, so an Integer 7
        // becomes 7L in idRoute.
        model.idRoute = id.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(Route model) {
        return model.idRoute;
    }

    @Override
    public final ModelSaver<Route> createSingleModelSaver() {
        // The auto-increment saver reads and writes idRoute through getAutoIncrementingId and
        // updateAutoIncrement.
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, Route model) {
        // Only username goes into the insert values, leaving id for AUTOINCREMENT to assign.
        values.put("`username`", model.nmRoute);
    }

    @Override
    public final void bindToContentValues(ContentValues values, Route model) {
        // id is put first, then bindToInsertValues adds username, so these values carry both
        // columns.
        values.put("`id`", model.idRoute);
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Route model, int start) {
        // The position is 1 + start. With start 0 this fills the single ? of
        // getInsertStatementQuery, and with start 1 from bindToStatement it fills position 2 of
        // getCompiledStatementQuery.
        statement.bindStringOrNull(1 + start, model.nmRoute);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, Route model) {
        // id takes position 1 of the compiled insert, so username must be shifted by one, which is
        // why start is 1.
        statement.bindNumberOrNull(1, model.idRoute);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, Route model) {
        // Positions 1 and 2 fill the SET id and username, and position 3 repeats idRoute for the
        // WHERE, so the row is matched by the same id it keeps.
        statement.bindNumberOrNull(1, model.idRoute);
        statement.bindStringOrNull(2, model.nmRoute);
        statement.bindNumberOrNull(3, model.idRoute);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, Route model) {
        statement.bindNumberOrNull(1, model.idRoute);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, Route model) {
        // Columns are read by name, so their order in the cursor does not matter. A missing or
        // NULL id yields null rather than 0.
        model.idRoute = cursor.getLongOrDefault("id", null);
        model.nmRoute = cursor.getStringOrDefault("username");
    }

    @Override
    public final boolean exists(Route model, DatabaseWrapper wrapper) {
        // A non-null id at or below zero, such as 0 or -1, returns false without touching the
        // database. A positive id such as 5, or a null id, runs SELECT COUNT with the key clause
        // and reports whether any row came back.
        return ((model.idRoute != null && model.idRoute > 0) || (model.idRoute == null))
            && SQLite.selectCountOf()
            .from(Route.class).where(getPrimaryConditionClause(model))
            .hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Route model) {
        OperatorGroup clause = OperatorGroup.clause();
        // The one condition, id equal to idRoute, identifies a row for exists.
        clause.and(id.eq(model.idRoute));
        return clause;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `Route`(`id`,`username`) VALUES (?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // Because id is AUTOINCREMENT, SQLite hands out a new id on inserts that omit the column.
        return "CREATE TABLE IF NOT EXISTS `Route`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `username` TEXT)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Route` WHERE `id`=?";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `Route`(`username`) VALUES (?)";
    }

    @Override
    public final String getTableName() {
        return "`Route`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Three placeholders, bound by bindToUpdateStatement: new id, username, and the id to
        // match.
        return "UPDATE `Route` SET `id`=?,`username`=? WHERE `id`=?";
    }
}
