/*
 * Maps the EquipmentZone model to the `EquipmentZone` SQLite table for DBFlow. Static Property
 * objects name its five columns. The bind methods copy model fields into ContentValues or into
 * prepared statements whose placeholder order matches the SQL strings returned below, and
 * loadFromCursor copies a result row back. The autoincrement `id` is left out of the plain insert
 * and written back through updateAutoIncrement, while update, delete and existence checks key on
 * `id`. Column order in ALL_COLUMN_PROPERTIES, the SQL strings and the bind indexes must stay
 * aligned when a column is added.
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

public final class EquipmentZone_Table extends ModelAdapter<EquipmentZone> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<Long>(EquipmentZone.class, "id");

  public static final Property<Long> idEquipmentZone = new Property<Long>(EquipmentZone.class, "idEquipmentZone");

  public static final Property<Long> codZone = new Property<Long>(EquipmentZone.class, "codZone");

  public static final Property<String> nmZone = new Property<String>(EquipmentZone.class, "nmZone");

  public static final Property<Long> equipmentIdEquipment = new Property<Long>(EquipmentZone.class, "equipmentIdEquipment");

  /**
   * Order matches the column order of the creation and compiled insert queries;
   * getAllColumnProperties hands out this same shared array.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,idEquipmentZone,codZone,nmZone,equipmentIdEquipment};

  @Override
  public final Class<EquipmentZone> getModelClass() {
    return EquipmentZone.class;
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks, so "codZone" and "`codZone`" reach the same
    // case; any other name, including a column of another table, throws.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`": {
        return id;
      }
      case "`idEquipmentZone`": {
        return idEquipmentZone;
      }
      case "`codZone`": {
        return codZone;
      }
      case "`nmZone`": {
        return nmZone;
      }
      case "`equipmentIdEquipment`": {
        return equipmentIdEquipment;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(EquipmentZone model, Number id) {
    // Receives the row id produced by an insert that omitted `id`; longValue() converts whatever
    // Number type the saver passes.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(EquipmentZone model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final ModelSaver<EquipmentZone> createSingleModelSaver() {
    // The autoincrement saver lets an insert leave `id` to SQLite and then stores the generated
    // key through updateAutoIncrement.
    return new AutoIncrementModelSaver<>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, EquipmentZone model) {
    // Keys carry backticks to match the quoted column names in the SQL; `id` is absent so SQLite
    // assigns it, and bindToContentValues adds it when a full row is wanted.
    contentValues.put("`idEquipmentZone`", model.idEquipmentZone);
    contentValues.put("`codZone`", model.codZone);
    contentValues.put("`nmZone`", model.nmZone);
    contentValues.put("`equipmentIdEquipment`", model.equipmentIdEquipment);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, EquipmentZone model,
      int start) {
    // Indexes are 1-based and offset by start: start 0 fills the four placeholders of
    // getInsertStatementQuery, and start 1 (from bindToStatement) fills positions 2 to 5 after
    // `id`.
    sqLiteStatement.bindNumberOrNull(1 + start, model.idEquipmentZone);
    sqLiteStatement.bindNumberOrNull(2 + start, model.codZone);
    sqLiteStatement.bindStringOrNull(3 + start, model.nmZone);
    sqLiteStatement.bindNumberOrNull(4 + start, model.equipmentIdEquipment);
  }

  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement, EquipmentZone model) {
    // Position 1 is `id` in getCompiledStatementQuery, so the remaining fields are shifted by one
    // by passing start = 1.
    sqLiteStatement.bindNumberOrNull(1, model.id);
    bindToInsertStatement(sqLiteStatement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, EquipmentZone model) {
    // Six placeholders: positions 1 to 5 are the SET list, and position 6 repeats `id` for the
    // WHERE clause, so the row is found by its current key.
    sqLiteStatement.bindNumberOrNull(1, model.id);
    sqLiteStatement.bindNumberOrNull(2, model.idEquipmentZone);
    sqLiteStatement.bindNumberOrNull(3, model.codZone);
    sqLiteStatement.bindStringOrNull(4, model.nmZone);
    sqLiteStatement.bindNumberOrNull(5, model.equipmentIdEquipment);
    sqLiteStatement.bindNumberOrNull(6, model.id);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, EquipmentZone model) {
    contentValues.put("`id`", model.id);
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, EquipmentZone model) {
    sqLiteStatement.bindNumberOrNull(1, model.id);
  }

  @Override
  public final boolean exists(EquipmentZone model, DatabaseWrapper wrapper) {
    // Returns false without querying when id is zero or negative, e.g. id 0 gives false; a
    // positive id such as 5, or a null id, runs a SELECT COUNT filtered by
    // getPrimaryConditionClause.
    return ((model.id != null && model.id > 0) || model.id == null) && SQLite.selectCountOf().from(EquipmentZone.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(EquipmentZone model) {
    OperatorGroup clause = OperatorGroup.clause();
    // `id` is the only primary-key column, so this single equality identifies the row for exists
    // and the other key-based lookups.
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `EquipmentZone`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `idEquipmentZone` INTEGER, `codZone` INTEGER, `nmZone` TEXT, `equipmentIdEquipment` INTEGER)";
  }

  @Override
  public final String getTableName() {
    return "`EquipmentZone`";
  }

  @Override
  public final EquipmentZone newInstance() {
    return new EquipmentZone();
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Paired with bindToStatement, which supplies `id` explicitly at position 1 instead of letting
    // SQLite assign it.
    return "INSERT INTO `EquipmentZone`(`id`,`idEquipmentZone`,`codZone`,`nmZone`,`equipmentIdEquipment`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `EquipmentZone`(`idEquipmentZone`,`codZone`,`nmZone`,`equipmentIdEquipment`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `EquipmentZone` SET `id`=?,`idEquipmentZone`=?,`codZone`=?,`nmZone`=?,`equipmentIdEquipment`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `EquipmentZone` WHERE `id`=?";
  }

  public EquipmentZone_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, EquipmentZone model) {
    // Passing null as the default keeps a missing column or SQL NULL as null rather than 0,
    // matching the boxed Long fields.
    model.id = cursor.getLongOrDefault("id", null);
    model.idEquipmentZone = cursor.getLongOrDefault("idEquipmentZone", null);
    model.codZone = cursor.getLongOrDefault("codZone", null);
    model.nmZone = cursor.getStringOrDefault("nmZone");
    model.equipmentIdEquipment = cursor.getLongOrDefault("equipmentIdEquipment", null);
  }
}
