/*
 * Maps EquipmentPartition objects to and from the `EquipmentPartition` SQLite table for DBFlow,
 * with one Property constant per column for building queries. Because the model's fields other
 * than `id` are private, the bind and load methods go through its getters and setters, while `id`
 * is read and written directly. `id` is autoincrementing: the plain insert omits it,
 * updateAutoIncrement stores the generated value, and update, delete and exists match on it. The
 * table has no foreign keys, so loading a row runs no further queries.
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

public final class EquipmentPartition_Table extends ModelAdapter<EquipmentPartition> {

    /**
     * Primary Key
    */
    public static final Property<Long> id = new Property<Long>(EquipmentPartition.class, "id");

    public static final Property<Integer> idEquipmentPartition = new Property<Integer>(EquipmentPartition.class, "idEquipmentPartition");

    public static final Property<String> nmPartition = new Property<String>(EquipmentPartition.class, "nmPartition");

    public static final Property<Integer> idPartition = new Property<Integer>(EquipmentPartition.class, "idPartition");

    /**
     * Shared array returned by getAllColumnProperties, in the same column order as the table.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,idEquipmentPartition,nmPartition,idPartition};

    public EquipmentPartition_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<EquipmentPartition> getModelClass() {
        return EquipmentPartition.class;
    }

    @Override
    public final EquipmentPartition newInstance() {
        return new EquipmentPartition();
    }

    @Override
    public final Property getProperty(String name) {
        // Backticks are added when they are missing, so "nmPartition" maps to nmPartition; names
        // are case-sensitive, and any other name throws IllegalArgumentException.
        final String nameRef = QueryBuilder.quoteIfNeeded(name);
        switch (nameRef) {
            case "`id`":  {
                return id;
            }
            case "`idEquipmentPartition`":  {
                return idEquipmentPartition;
            }
            case "`nmPartition`":  {
                return nmPartition;
            }
            case "`idPartition`":  {
                return idPartition;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final void updateAutoIncrement(EquipmentPartition model, Number id) {
        // Stores the generated row id; a null Number would throw NullPointerException.
        model.id = id.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(EquipmentPartition model) {
        return model.id;
    }

    @Override
    public final ModelSaver<EquipmentPartition> createSingleModelSaver() {
        return new AutoIncrementModelSaver<EquipmentPartition>();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, EquipmentPartition model) {
        // `id` is omitted so SQLite assigns it; a null getter result stores SQL NULL.
        values.put("`idEquipmentPartition`", model.getIdEquipmentPartition());
        values.put("`nmPartition`", model.getNmPartition());
        values.put("`idPartition`", model.getIdPartition());
    }

    @Override
    public final void bindToContentValues(ContentValues values, EquipmentPartition model) {
        // Adds `id` ahead of the insert values, giving all four columns.
        values.put("`id`", model.id);
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, EquipmentPartition model, int start) {
        // With start 0 these fill placeholders 1 to 3 of getInsertStatementQuery; bindToStatement
        // passes 1 so they fill 2 to 4 after `id`.
        statement.bindNumberOrNull(1 + start, model.getIdEquipmentPartition());
        statement.bindStringOrNull(2 + start, model.getNmPartition());
        statement.bindNumberOrNull(3 + start, model.getIdPartition());
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, EquipmentPartition model) {
        statement.bindNumberOrNull(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, EquipmentPartition model) {
        // Five placeholders: four SET values in getUpdateStatementQuery order, then `id` again for
        // WHERE at position 5.
        statement.bindNumberOrNull(1, model.id);
        statement.bindNumberOrNull(2, model.getIdEquipmentPartition());
        statement.bindStringOrNull(3, model.getNmPartition());
        statement.bindNumberOrNull(4, model.getIdPartition());
        statement.bindNumberOrNull(5, model.id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, EquipmentPartition model) {
        statement.bindNumberOrNull(1, model.id);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, EquipmentPartition model) {
        // A missing or NULL column yields null rather than 0, keeping the boxed Integer fields
        // able to show "no value".
        model.id = cursor.getLongOrDefault("id", null);
        model.setIdEquipmentPartition(cursor.getIntOrDefault("idEquipmentPartition", null));
        model.setNmPartition(cursor.getStringOrDefault("nmPartition"));
        model.setIdPartition(cursor.getIntOrDefault("idPartition", null));
    }

    @Override
    public final boolean exists(EquipmentPartition model, DatabaseWrapper wrapper) {
        // Skips the query and returns false only for a non-null id that is 0 or negative;
        // otherwise it counts rows with the same `id`.
        return ((model.id != null && model.id > 0) || model.id == null) && SQLite.selectCountOf()
        .from(EquipmentPartition.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(EquipmentPartition model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.id));
        return clause;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Includes `id`, unlike getInsertStatementQuery, matching the four bindings of
        // bindToStatement.
        return "INSERT INTO `EquipmentPartition`(`id`,`idEquipmentPartition`,`nmPartition`,`idPartition`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // Plain columns only; no foreign keys tie this table to others.
        return "CREATE TABLE IF NOT EXISTS `EquipmentPartition`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `idEquipmentPartition` INTEGER, `nmPartition` TEXT, `idPartition` INTEGER)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `EquipmentPartition` WHERE `id`=?";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Three placeholders with no `id`, filled by bindToInsertStatement.
        return "INSERT INTO `EquipmentPartition`(`idEquipmentPartition`,`nmPartition`,`idPartition`) VALUES (?,?,?)";
    }

    @Override
    public final String getTableName() {
        return "`EquipmentPartition`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `EquipmentPartition` SET `id`=?,`idEquipmentPartition`=?,`nmPartition`=?,`idPartition`=? WHERE `id`=?";
    }
}
