/*
 * Maps TypeZone to the `TypeZone` table, with idTypeZone as the primary key and nmTypeZone as
 * text. There is no auto-increment handling, so the model's own idTypeZone is written on every
 * insert and used to find the row for update, delete and exists. Each bind method fills the
 * placeholders of the matching query string below by position, and loadFromCursor reads the two
 * columns back by name. getProperty resolves a column name to one of the two Property constants
 * used to build queries.
 */
package br.com.elnorel.vtr.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Table class for {@link TypeZone}.
 */
public final class TypeZone_Table extends ModelAdapter<TypeZone> {

    /**
     * Type {@link java.lang.Long}; primary key
     */
    public static final Property<Long> idTypeZone =
            new Property<>(TypeZone.class, "idTypeZone");

    /**
     * Type {@link java.lang.String}
     */
    public static final Property<String> nmTypeZone =
            new Property<>(TypeZone.class, "nmTypeZone");

    /**
     * The order idTypeZone, then nmTypeZone, matches the column order in both insert strings and
     * the creation query.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {idTypeZone, nmTypeZone};

    public TypeZone_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<TypeZone> getModelClass() {
        return TypeZone.class;
    }

    @Override
    public final TypeZone newInstance() {
        return new TypeZone();
    }

    @Override
    public final Property getProperty(String name) {
        // Backtick quoting lets a bare or already-quoted name match. An unknown name throws.
        name = QueryBuilder.quoteIfNeeded(name);
        switch (name) {
            case "`idTypeZone`": {
                return idTypeZone;
            }
            case "`nmTypeZone`": {
                return nmTypeZone;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, TypeZone model) {
        // Both columns go in, so the id comes from the caller, not from the database.
        values.put("`idTypeZone`", model.idTypeZone);
        values.put("`nmTypeZone`", model.nmTypeZone);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, TypeZone model, int start) {
        // Positions 1 + start and 2 + start, so with start 0 they fill the two ? of
        // getCompiledStatementQuery in column order.
        statement.bindNumberOrNull(1 + start, model.idTypeZone);
        statement.bindStringOrNull(2 + start, model.nmTypeZone);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, TypeZone model) {
        // Positions 1 and 2 are the SET values, and position 3 repeats idTypeZone for the WHERE,
        // so the row is found by the same id.
        statement.bindNumberOrNull(1, model.idTypeZone);
        statement.bindStringOrNull(2, model.nmTypeZone);
        statement.bindNumberOrNull(3, model.idTypeZone);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, TypeZone model) {
        // Fills the single ? of getDeleteStatementQuery.
        statement.bindNumberOrNull(1, model.idTypeZone);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, TypeZone model) {
        // A missing or NULL idTypeZone comes back as null rather than 0, and nmTypeZone as null.
        model.idTypeZone = cursor.getLongOrDefault("idTypeZone", null);
        model.nmTypeZone = cursor.getStringOrDefault("nmTypeZone");
    }

    @Override
    public final boolean exists(TypeZone model, DatabaseWrapper wrapper) {
        // Unlike the guard in Route_Table, no id value is screened first. Every call runs SELECT
        // COUNT with the key clause and is true when any row matches.
        return SQLite.selectCountOf()
            .from(TypeZone.class).where(getPrimaryConditionClause(model))
            .hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(TypeZone model) {
        OperatorGroup clause = OperatorGroup.clause();
        // Matches only on idTypeZone, so two models with the same id are treated as the same row.
        clause.and(idTypeZone.eq(model.idTypeZone));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `TypeZone`(`idTypeZone`,`nmTypeZone`) VALUES (?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // The key is declared as a table constraint on idTypeZone, matching the single-column
        // clause used by exists and delete.
        return "CREATE TABLE IF NOT EXISTS `TypeZone`(`idTypeZone` INTEGER, `nmTypeZone` TEXT, PRIMARY KEY(`idTypeZone`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `TypeZone` WHERE `idTypeZone`=?";
    }

    @Override
    public final String getTableName() {
        return "`TypeZone`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // The statement has three placeholders, bound in the order shown by bindToUpdateStatement.
        return "UPDATE `TypeZone` SET `idTypeZone`=?,`nmTypeZone`=? WHERE `idTypeZone`=?";
    }
}
