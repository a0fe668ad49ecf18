/*
 * Maps DriverWorkRecordType objects to and from the SQLite table `DriverWorkRecordType`, whose
 * `id` column holds the field idDriverWorkRecordType and whose `nmDriverWorkRecordType` column
 * holds the name. The static properties name the columns for queries built elsewhere. The bind
 * methods fill the question marks of the insert, update and delete strings at the bottom, in the
 * order those strings list their columns. loadFromCursor reads a row back into a model, and exists
 * and getPrimaryConditionClause both find a row by the same id comparison.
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
 * This is generated code. Please do not modify
 */
public final class DriverWorkRecordType_Table extends ModelAdapter<DriverWorkRecordType> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<Long>(DriverWorkRecordType.class, "id");

  public static final Property<String> nmDriverWorkRecordType = new Property<String>(DriverWorkRecordType.class, "nmDriverWorkRecordType");

  /**
   * The order must match the column list of the insert query: id first, then name.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,nmDriverWorkRecordType};

  public DriverWorkRecordType_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<DriverWorkRecordType> getModelClass() {
    return DriverWorkRecordType.class;
  }

  @Override
  public final DriverWorkRecordType newInstance() {
    return new DriverWorkRecordType();
  }

  @Override
  public final Property getProperty(String name) {
    // The name is turned into its backticked form before matching, so callers may pass it with or
    // without backticks.
    String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
    case "`id`":
      return id;
    case "`nmDriverWorkRecordType`":
      return nmDriverWorkRecordType;
    default:
      throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, DriverWorkRecordType model) {
    values.put("`id`", model.idDriverWorkRecordType);
    values.put("`nmDriverWorkRecordType`", model.nmDriverWorkRecordType);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DriverWorkRecordType model, int start) {
    // start offsets the placeholders: with start 0 the id fills the first ? and the name the
    // second, matching VALUES (?,?).
    statement.bindLong(start + 1, model.idDriverWorkRecordType);
    statement.bindStringOrNull(start + 2, model.nmDriverWorkRecordType);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, DriverWorkRecordType model) {
    // The update string has three placeholders, so the id is bound twice, once as the new `id`
    // value and once in WHERE `id`=?; for example, id 4 gives SET `id`=4 ... WHERE `id`=4.
    statement.bindLong(1, model.idDriverWorkRecordType);
    statement.bindStringOrNull(2, model.nmDriverWorkRecordType);
    statement.bindLong(3, model.idDriverWorkRecordType);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, DriverWorkRecordType model) {
    statement.bindLong(1, model.idDriverWorkRecordType);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, DriverWorkRecordType model) {
    model.idDriverWorkRecordType = cursor.getLongOrDefault("id");
    model.nmDriverWorkRecordType = cursor.getStringOrDefault("nmDriverWorkRecordType");
  }

  @Override
  public final boolean exists(DriverWorkRecordType model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(DriverWorkRecordType.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DriverWorkRecordType model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The id is a primitive, so this clause always compares against a number, which is 0 for a
    // type whose id was never set.
    clause.and(id.eq(model.idDriverWorkRecordType));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `DriverWorkRecordType`(`id`,`nmDriverWorkRecordType`) VALUES (?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `DriverWorkRecordType`(`id` INTEGER, `nmDriverWorkRecordType` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `DriverWorkRecordType` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`DriverWorkRecordType`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `DriverWorkRecordType` SET `id`=?,`nmDriverWorkRecordType`=? WHERE `id`=?";
  }
}
