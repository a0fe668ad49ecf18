/*
 * Maps EquipmentEventProcessedStep objects to and from a two-column SQLite table: a Long key and a
 * String name. The column properties feed getProperty and the query builders. Each bind method
 * fills the ? slots of the matching SQL string returned further down, so slot order must track
 * column order there. loadFromCursor does the reverse and copies a row back into a model. exists
 * and the update and delete paths all find a row through the key clause built by
 * getPrimaryConditionClause.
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

public final class EquipmentEventProcessedStep_Table extends ModelAdapter<EquipmentEventProcessedStep> {
  /**
   * Key column property, used in getPrimaryConditionClause for the WHERE test on the key.
   */
  public static final Property<Long> idEquipmentEventProcessedStep = new Property<>(EquipmentEventProcessedStep.class, "idEquipmentEventProcessedStep");

  public static final Property<String> nmEquipmentEventProcessedStep = new Property<>(EquipmentEventProcessedStep.class, "nmEquipmentEventProcessedStep");

  /**
   * Lists columns in the same order as the INSERT column list and the cursor reads.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{idEquipmentEventProcessedStep,nmEquipmentEventProcessedStep};

  public EquipmentEventProcessedStep_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<EquipmentEventProcessedStep> getModelClass() {
    return EquipmentEventProcessedStep.class;
  }

  @Override
  public final EquipmentEventProcessedStep newInstance() {
    return new EquipmentEventProcessedStep();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded adds backticks to a bare name, so both "nmEquipmentEventProcessedStep" and the
    // backticked form hit the same case; any other name throws IllegalArgumentException.
    String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`idEquipmentEventProcessedStep`": {
        return idEquipmentEventProcessedStep;
      }
      case "`nmEquipmentEventProcessedStep`": {
        return nmEquipmentEventProcessedStep;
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
  public final void bindToInsertValues(ContentValues values, EquipmentEventProcessedStep model) {
    // ContentValues keys carry the backticked column names, matching the quoting in the SQL
    // strings below.
    values.put("`idEquipmentEventProcessedStep`", model.idEquipmentEventProcessedStep);
    values.put("`nmEquipmentEventProcessedStep`", model.nmEquipmentEventProcessedStep);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, EquipmentEventProcessedStep model,
      int start) {
    // Slots are offset by start, so with start 0 the id goes to ? 1 and the name to ? 2 of
    // getCompiledStatementQuery.
    statement.bindNumberOrNull(start + 1,model.idEquipmentEventProcessedStep);
    statement.bindStringOrNull(start + 2,model.nmEquipmentEventProcessedStep);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      EquipmentEventProcessedStep model) {
    statement.bindNumberOrNull(1,model.idEquipmentEventProcessedStep);
    statement.bindStringOrNull(2,model.nmEquipmentEventProcessedStep);
    // The id is bound twice: slot 1 rewrites the key with its own value in SET, and slot 3 feeds
    // the WHERE that picks the row.
    statement.bindNumberOrNull(3,model.idEquipmentEventProcessedStep);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      EquipmentEventProcessedStep model) {
    // Fills the single ? in getDeleteStatementQuery.
    statement.bindNumberOrNull(1,model.idEquipmentEventProcessedStep);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, EquipmentEventProcessedStep model) {
    // The explicit null default leaves the id null, not 0, when the column is absent or NULL.
    model.idEquipmentEventProcessedStep = cursor.getLongOrDefault("idEquipmentEventProcessedStep", null);
    model.nmEquipmentEventProcessedStep = cursor.getStringOrDefault("nmEquipmentEventProcessedStep");
  }

  @Override
  public final boolean exists(EquipmentEventProcessedStep model, DatabaseWrapper wrapper) {
    // Runs a COUNT over rows matching the key; hasData is true when at least one row matches.
    return SQLite.selectCountOf()
    .from(EquipmentEventProcessedStep.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(EquipmentEventProcessedStep model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(idEquipmentEventProcessedStep.eq(model.idEquipmentEventProcessedStep));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `EquipmentEventProcessedStep`(`idEquipmentEventProcessedStep`,`nmEquipmentEventProcessedStep`) VALUES (?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // A column declared INTEGER and named in PRIMARY KEY aliases SQLite's rowid, so inserting a
    // null id makes SQLite assign the next rowid. For example, with ids 1 and 5 stored, the new
    // row usually gets 6.
    return "CREATE TABLE IF NOT EXISTS `EquipmentEventProcessedStep`(`idEquipmentEventProcessedStep` INTEGER, `nmEquipmentEventProcessedStep` TEXT, PRIMARY KEY(`idEquipmentEventProcessedStep`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `EquipmentEventProcessedStep` WHERE `idEquipmentEventProcessedStep`=?";
  }

  @Override
  public final String getTableName() {
    return "`EquipmentEventProcessedStep`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Three slots: two for SET, then the key for WHERE, in the order bindToUpdateStatement fills
    // them.
    return "UPDATE `EquipmentEventProcessedStep` SET `idEquipmentEventProcessedStep`=?,`nmEquipmentEventProcessedStep`=? WHERE `idEquipmentEventProcessedStep`=?";
  }
}
