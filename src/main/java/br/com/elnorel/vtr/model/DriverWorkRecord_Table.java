/*
 * Maps DriverWorkRecord objects to the `DriverWorkRecord` table, which has four columns: a
 * nullable Long id, the route name, the date stored as TEXT through TypeConverterDate, and the
 * linked type stored only as its id in a foreign key column. Writing goes through the bind
 * methods, which fill the insert, update and delete placeholders in column order and turn a null
 * date or missing type into SQL NULL. Reading goes through loadFromCursor, which converts the text
 * back into a Date and runs a second query to fetch the linked DriverWorkRecordType by its id.
 */
package br.com.elnorel.vtr.model;

import android.content.ContentValues;

import br.com.elnorel.vtr.api.utils.TypeConverterDate;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Date;

/**
 * This is generated code. Please do not modify
 */
public final class DriverWorkRecord_Table extends ModelAdapter<DriverWorkRecord> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<Long>(DriverWorkRecord.class, "id");

  public static final Property<String> nmRoute = new Property<String>(DriverWorkRecord.class, "nmRoute");

  /**
   * The column is a String in the database and a Date in the model. The getter finds the adapter
   * registered for the model class and returns its converter field, so queries on this property
   * convert values the same way the bind and load methods do.
   */
  public static final TypeConvertedProperty<String, Date> dtWorkRecord = new TypeConvertedProperty<String, Date>(DriverWorkRecord.class,
  "dtWorkRecord",true,
  new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((DriverWorkRecord_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterTypeConverterDate;
    }
  });

  /**
   * Holds the linked type's id as a Long; the column name matches the class name of the linked
   * type.
   */
  public static final Property<Long> DriverWorkRecordType = new Property<Long>(DriverWorkRecord.class, "DriverWorkRecordType");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,nmRoute,dtWorkRecord,DriverWorkRecordType};

  private final TypeConverterDate typeConverterTypeConverterDate = new TypeConverterDate();

  public DriverWorkRecord_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<DriverWorkRecord> getModelClass() {
    return DriverWorkRecord.class;
  }

  @Override
  public final DriverWorkRecord newInstance() {
    return new DriverWorkRecord();
  }

  @Override
  public final Property getProperty(String name) {
    String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
    case "`id`":
      return id;
    case "`nmRoute`":
      return nmRoute;
    case "`dtWorkRecord`":
      return dtWorkRecord;
    case "`DriverWorkRecordType`":
      return DriverWorkRecordType;
    default:
      throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, DriverWorkRecord model) {
    values.put("`id`", model.idDriverWorkRecord);
    values.put("`nmRoute`", model.nmRoute);
    // A null date is stored as null without calling the converter; any other date is stored as the
    // converter's String.
    values.put("`dtWorkRecord`",  model.dtWorkRecord != null ? typeConverterTypeConverterDate.getDBValue(model.dtWorkRecord) : null);
    // Only the linked type's id is written here, not the type's own row; DriverWorkRecord.save
    // writes that row before this one.
    if (model.driverWorkRecordType != null) {
      values.put("`DriverWorkRecordType`", model.driverWorkRecordType.idDriverWorkRecordType);
    } else {
      values.putNull("`DriverWorkRecordType`");
    }
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DriverWorkRecord model, int start) {
    // bindNumberOrNull accepts a null id, unlike the bindLong used for the other table's primitive
    // id.
    statement.bindNumberOrNull(start + 1, model.idDriverWorkRecord);
    statement.bindStringOrNull(start + 2, model.nmRoute);
    statement.bindStringOrNull(start + 3, model.dtWorkRecord != null ? typeConverterTypeConverterDate.getDBValue(model.dtWorkRecord) : null);
    if (model.driverWorkRecordType != null) {
      statement.bindLong(start + 4, model.driverWorkRecordType.idDriverWorkRecordType);
    } else {
      statement.bindNull(start + 4);
    }
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, DriverWorkRecord model) {
    // There are five placeholders: the four SET values in column order and, at position 5, the
    // current id for WHERE `id`=?.
    statement.bindNumberOrNull(1, model.idDriverWorkRecord);
    statement.bindStringOrNull(2, model.nmRoute);
    statement.bindStringOrNull(3, model.dtWorkRecord != null ? typeConverterTypeConverterDate.getDBValue(model.dtWorkRecord) : null);
    if (model.driverWorkRecordType != null) {
      statement.bindLong(4, model.driverWorkRecordType.idDriverWorkRecordType);
    } else {
      statement.bindNull(4);
    }
    statement.bindNumberOrNull(5, model.idDriverWorkRecord);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, DriverWorkRecord model) {
    statement.bindNumberOrNull(1, model.idDriverWorkRecord);
  }

  @Override
  public final String getCreationQuery() {
    // The referenced table name is looked up each time this is called, and NO ACTION means
    // updating or deleting a type row does not cascade to the records that point at it.
    return "CREATE TABLE IF NOT EXISTS `DriverWorkRecord`(`id` INTEGER, `nmRoute` TEXT, `dtWorkRecord` TEXT, `DriverWorkRecordType` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`DriverWorkRecordType`) REFERENCES "
    + FlowManager.getTableName(DriverWorkRecordType.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, DriverWorkRecord model) {
    // The explicit null default keeps a missing or null id as null instead of 0.
    model.idDriverWorkRecord = cursor.getLongOrDefault("id", null);
    model.nmRoute = cursor.getStringOrDefault("nmRoute");
    int columnIndexdtWorkRecord = cursor.getColumnIndex("dtWorkRecord");
    // A missing column (index -1) and an SQL NULL both reach the converter as null, so the
    // converter decides what date, if any, such a row gets.
    if (columnIndexdtWorkRecord != -1 && !cursor.isNull(columnIndexdtWorkRecord)) {
      model.dtWorkRecord = typeConverterTypeConverterDate.getModelValue(cursor.getString(columnIndexdtWorkRecord));
    } else {
      model.dtWorkRecord = typeConverterTypeConverterDate.getModelValue(null);
    }
    int columnIndexDriverWorkRecordType = cursor.getColumnIndex("DriverWorkRecordType");
    // Each loaded record that has a type id costs one more query; querySingle returns null when no
    // type row has that id, and the record then has no type.
    if (columnIndexDriverWorkRecordType != -1 && !cursor.isNull(columnIndexDriverWorkRecordType)) {
      model.driverWorkRecordType = SQLite.select()
      .from(DriverWorkRecordType.class)
      .where().and(DriverWorkRecordType_Table.id.eq(cursor.getLong(columnIndexDriverWorkRecordType)))
      .querySingle();
    } else {
      model.driverWorkRecordType = null;
    }
  }

  @Override
  public final boolean exists(DriverWorkRecord model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(DriverWorkRecord.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DriverWorkRecord model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Compares on the Long id, which is null for a record that was never given an id.
    clause.and(id.eq(model.idDriverWorkRecord));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `DriverWorkRecord`(`id`,`nmRoute`,`dtWorkRecord`,`DriverWorkRecordType`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `DriverWorkRecord` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`DriverWorkRecord`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `DriverWorkRecord` SET `id`=?,`nmRoute`=?,`dtWorkRecord`=?,`DriverWorkRecordType`=? WHERE `id`=?";
  }
}
