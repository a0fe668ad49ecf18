/*
 * DBFlow model adapter that maps Event objects to the `Event` SQLite table, whose id is
 * auto-incremented. The static Property fields name each column for query building and for
 * getProperty lookups. When writing, the library pairs each SQL string below with a bind method,
 * so the placeholder order of every query must match the index order used when binding. After an
 * insert, the auto-increment saver moves the generated key into the model through
 * updateAutoIncrement, and loadFromCursor fills an Event back from a result row.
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
 * This is generated code. Please do not modify
 */
public final class Event_Table extends ModelAdapter<Event> {
    /**
     * Primary Key
     */
    public static final Property<Long> id = new Property<Long>(Event.class, "id");

    public static final Property<Long> idEvent = new Property<Long>(Event.class, "idEvent");

    public static final Property<String> nmEvent = new Property<String>(Event.class, "nmEvent");

    /**
     * Same column order as getCompiledStatementQuery and the creation query.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,idEvent,nmEvent};

    public Event_Table(DatabaseDefinition database) {
        super(database);
    }

    @Override
    public final Class<Event> getModelClass() {
        return Event.class;
    }

    @Override
    public final Property getProperty(String name) {
        // quoteIfNeeded adds backticks when absent, so "idEvent" and "`idEvent`" resolve to the
        // same Property; any other name, including a column of another table, throws.
        final String quoted = QueryBuilder.quoteIfNeeded(name);
        switch (quoted) {
            case "`id`": {
                return id;
            }
            case "`idEvent`": {
                return idEvent;
            }
            case "`nmEvent`": {
                return nmEvent;
            }
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getTableName() {
        return "`Event`";
    }

    @Override
    public final Event newInstance() {
        return new Event();
    }

    @Override
    public final void updateAutoIncrement(Event model, Number id) {
        // Receives the row id SQLite generated for the insert; for example a returned 12 sets
        // model.id to 12L.
        model.id = id.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(Event model) {
        return model.id;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final ModelSaver<Event> createSingleModelSaver() {
        // The auto-increment saver relies on getAutoIncrementingId and updateAutoIncrement above
        // to move the key between the model and the row.
        return new AutoIncrementModelSaver<Event>();
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Event model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.id));
        return clause;
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Event model, int start) {
        // Positions are offset by start: with start 0, idEvent and nmEvent fill the two
        // placeholders of getInsertStatementQuery, and bindToStatement passes 1 so they land at 2
        // and 3 after id.
        statement.bindNumberOrNull(1 + start, model.idEvent);
        statement.bindStringOrNull(2 + start, model.nmEvent);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, Event model) {
        // Binding id first gives the three placeholders of getCompiledStatementQuery id, idEvent
        // and nmEvent in that order.
        statement.bindNumberOrNull(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, Event model) {
        contentValues.put("`id`", model.id);
        bindToInsertValues(contentValues, model);
    }

    @Override
    public final void bindToInsertValues(ContentValues values, Event model) {
        values.put("`idEvent`", model.idEvent);
        values.put("`nmEvent`", model.nmEvent);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, Event model) {
        // Placeholders 1-3 are the SET values and 4 is the WHERE key, so id is bound twice and the
        // row is located by the current model.id.
        statement.bindNumberOrNull(1, model.id);
        statement.bindNumberOrNull(2, model.idEvent);
        statement.bindStringOrNull(3, model.nmEvent);
        statement.bindNumberOrNull(4, model.id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, Event model) {
        statement.bindNumberOrNull(1, model.id);    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, Event model) {
        // A column missing from the cursor or holding SQL NULL leaves the field null, so partial
        // projections keep working.
        model.id = cursor.getLongOrDefault("id", null);
        model.idEvent = cursor.getLongOrDefault("idEvent", null);
        model.nmEvent = cursor.getStringOrDefault("nmEvent");
    }

    @Override
    public final boolean exists(Event model, DatabaseWrapper wrapper) {
        // The guard passes for a null or positive id; a zero or negative id returns false without
        // querying, otherwise rows matching getPrimaryConditionClause are counted.
        return ((model.id != null && model.id > 0) || model.id == null)
    && SQLite.selectCountOf()
    .from(Event.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `Event`(`id`,`idEvent`,`nmEvent`) VALUES (?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows; IF NOT EXISTS makes
        // creation a no-op when the table is present.
        return "CREATE TABLE IF NOT EXISTS `Event`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `idEvent` INTEGER, `nmEvent` TEXT)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `Event` SET `id`=?,`idEvent`=?,`nmEvent`=? WHERE `id`=?";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `Event`(`idEvent`,`nmEvent`) VALUES (?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Event` WHERE `id`=?";
    }
}
