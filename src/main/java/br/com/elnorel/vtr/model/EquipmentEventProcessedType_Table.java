/*
 * Maps EquipmentEventProcessedType objects to and from a two-column SQLite table with a Long key
 * and a String name. Column properties back the name lookup and query building. Each bind method
 * fills the ? slots of its matching SQL string in the same column order, and loadFromCursor copies
 * a row back into a model. Existence checks, updates and deletes all find the row through the key
 * equality clause, so a model with a different id refers to a different row.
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

public final class EquipmentEventProcessedType_Table extends ModelAdapter<EquipmentEventProcessedType> {
  /**
   * Key column property; getPrimaryConditionClause compares against it.
   */
  public static final Property<Long> idEquipmentEventProcessedType = new Property<>(EquipmentEventProcessedType.class, "idEquipmentEventProcessedType");

  public static final Property<String> nmEquipmentEventProcessedType = new Property<>(EquipmentEventProcessedType.class, "nmEquipmentEventProcessedType");

  /**
   * The order here matches the INSERT column list and the bind slot order.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{idEquipmentEventProcessedType,nmEquipmentEventProcessedType};

  public EquipmentEventProcessedType_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<EquipmentEventProcessedType> getModelClass() {
    return EquipmentEventProcessedType.class;
  }

  @Override
  public final EquipmentEventProcessedType newInstance() {
    return new EquipmentEventProcessedType();
  }

  @Override
  public final Property getProperty(String name) {
    // Bare and backticked names both normalise to the backticked form, so either spelling matches;
    // unknown names raise IllegalArgumentException.
    String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`idEquipmentEventProcessedType`": {
        return idEquipmentEventProcessedType;
      }
      case "`nmEquipmentEventProcessedType`": {
        return nmEquipmentEventProcessedType;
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
  public final void bindToInsertValues(ContentValues values, EquipmentEventProcessedType model) {
    // Keys are backticked to match the column names used in the SQL strings.
    values.put("`idEquipmentEventProcessedType`", model.idEquipmentEventProcessedType);
    values.put("`nmEquipmentEventProcessedType`", model.nmEquipmentEventProcessedType);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      EquipmentEventProcessedType model, int start) {
    // The caller's start offset shifts both slots, so with start 0 the id fills ? 1 and the name
    // fills ? 2 of the INSERT.
    statement.bindNumberOrNull(start + 1,model.idEquipmentEventProcessedType);
    statement.bindStringOrNull(start + 2,model.nmEquipmentEventProcessedType);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      EquipmentEventProcessedType model) {
    statement.bindNumberOrNull(1,model.idEquipmentEventProcessedType);
    statement.bindStringOrNull(2,model.nmEquipmentEventProcessedType);
    // Slot 3 is the WHERE key; slot 1 writes the same id back. Changing the id here without a
    // separate old key would target a row that does not exist yet.
    statement.bindNumberOrNull(3,model.idEquipmentEventProcessedType);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      EquipmentEventProcessedType model) {
    // Binds the lone WHERE placeholder of the DELETE.
    statement.bindNumberOrNull(1,model.idEquipmentEventProcessedType);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, EquipmentEventProcessedType model) {
    // Passing null as the default keeps a missing or NULL key as null rather than 0.
    model.idEquipmentEventProcessedType = cursor.getLongOrDefault("idEquipmentEventProcessedType", null);
    model.nmEquipmentEventProcessedType = cursor.getStringOrDefault("nmEquipmentEventProcessedType");
  }

  @Override
  public final boolean exists(EquipmentEventProcessedType model, DatabaseWrapper wrapper) {
    // Counts rows with this model's key and reports whether the count is above zero.
    return SQLite.selectCountOf()
    .from(EquipmentEventProcessedType.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(EquipmentEventProcessedType model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(idEquipmentEventProcessedType.eq(model.idEquipmentEventProcessedType));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `EquipmentEventProcessedType`(`idEquipmentEventProcessedType`,`nmEquipmentEventProcessedType`) VALUES (?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The INTEGER column in PRIMARY KEY becomes SQLite's rowid alias, so a null id on insert
    // receives an automatically assigned key.
    return "CREATE TABLE IF NOT EXISTS `EquipmentEventProcessedType`(`idEquipmentEventProcessedType` INTEGER, `nmEquipmentEventProcessedType` TEXT, PRIMARY KEY(`idEquipmentEventProcessedType`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `EquipmentEventProcessedType` WHERE `idEquipmentEventProcessedType`=?";
  }

  @Override
  public final String getTableName() {
    return "`EquipmentEventProcessedType`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // SET slots 1 and 2 come before the WHERE slot 3; bindToUpdateStatement relies on this order.
    return "UPDATE `EquipmentEventProcessedType` SET `idEquipmentEventProcessedType`=?,`nmEquipmentEventProcessedType`=? WHERE `idEquipmentEventProcessedType`=?";
  }
}
