/*
 * Maps the Driver model's auto-incremented id and three nullable Boolean flags to the `Driver`
 * SQLite table for DBFlow. The flags are stored as INTEGER columns through one BooleanConverter
 * taken from the database holder, and the static flag properties reach that same converter by
 * looking up this adapter. Each bind method fills the placeholders of one of the fixed SQL strings
 * near the end, so the column order in a bind method must track the order in its query. Inserts
 * leave out the id so the database assigns it, and updateAutoIncrement lets the saver write that
 * new id back into the model.
 */
package br.com.elnorel.vtr.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.BooleanConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class Driver_Table extends ModelAdapter<Driver> {


  /**
   * The database conversion value.
   */
  private final BooleanConverter typeConverterbooleanConverter;

  /**
   * Creates an instance of this adapter
   *
   * @param holder holder part of a {@link DatabaseHolder} db holder static map
   * @param databaseDefinition The database that holds this table
   */
  public Driver_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // Cast from the holder's converter for Boolean. The three static flag properties read this
    // field back through FlowManager.getInstanceAdapter, so they can convert values only once this
    // adapter has been constructed.
    typeConverterbooleanConverter = (BooleanConverter)holder.getTypeConverterForClass(Boolean.class);
  }

  @Override
  public final Class<Driver> getModelClass() {
    return Driver.class;
  }

  @Override
  public final String getTableName() {
    return "`Driver`";
  }

  @Override
  public final Driver newInstance() {
    return new Driver();
  }

  public static final Property<Long> id = new Property<Long>(Driver.class, "id");

  /**
   * Each flag property is type-converted: when a query uses it, a Boolean value is turned into its
   * INTEGER column value by the converter. That converter is fetched lazily from the Driver_Table
   * instance held for the model class.
   */
  public static final TypeConvertedProperty<Integer, Boolean> flCloseEventInPlace = new TypeConvertedProperty<Integer, Boolean>(Driver.class, "flCloseEventInPlace", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
                return ((Driver_Table)FlowManager.getInstanceAdapter(modelClass)).
                    typeConverterbooleanConverter;
            }
        });

  public static final TypeConvertedProperty<Integer, Boolean> flCanTurnBackEvent = new TypeConvertedProperty<Integer, Boolean>(Driver.class, "flCanTurnBackEvent", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
                return ((Driver_Table)FlowManager.getInstanceAdapter(modelClass)).
                    typeConverterbooleanConverter;
            }
        });

  public static final TypeConvertedProperty<Integer, Boolean> flUpdateCoordinates = new TypeConvertedProperty<Integer, Boolean>(Driver.class, "flUpdateCoordinates", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
                return ((Driver_Table)FlowManager.getInstanceAdapter(modelClass)).
                    typeConverterbooleanConverter;
            }
        });

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets callers pass either id or `id`. A name outside the four columns throws
    // IllegalArgumentException rather than returning null.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`flCloseEventInPlace`": {
        return flCloseEventInPlace;
      }
      case "`flCanTurnBackEvent`": {
        return flCanTurnBackEvent;
      }
      case "`flUpdateCoordinates`": {
        return flUpdateCoordinates;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(Driver model, Number id) {
    // Receives the database-assigned row id after an insert. longValue accepts any Number subtype,
    // e.g. an Integer 7 becomes 7L.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(Driver model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final ModelSaver<Driver> createSingleModelSaver() {
    // Selects the auto-increment saving path, which relies on getAutoIncrementingId,
    // getAutoIncrementingColumnName and updateAutoIncrement above.
    return new AutoIncrementModelSaver<Driver>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * The order matches the creation and compiled insert queries: id first, then the three flags.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {id, flCloseEventInPlace, flCanTurnBackEvent, flUpdateCoordinates};

  @Override
  public final void bindToInsertValues(ContentValues contentValues, Driver model) {
    // The id is left out so the INTEGER PRIMARY KEY is assigned by SQLite. A null flag is stored
    // as SQL NULL instead of being passed to the converter.
    contentValues.put("`flCloseEventInPlace`", model.flCloseEventInPlace != null ? typeConverterbooleanConverter.getDBValue(model.flCloseEventInPlace) : null);
    contentValues.put("`flCanTurnBackEvent`", model.flCanTurnBackEvent != null ? typeConverterbooleanConverter.getDBValue(model.flCanTurnBackEvent) : null);
    contentValues.put("`flUpdateCoordinates`", model.flUpdateCoordinates != null ? typeConverterbooleanConverter.getDBValue(model.flUpdateCoordinates) : null);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, Driver model) {
    // Full-row variant: it puts the id, which may be null, then reuses the insert binding for the
    // flags.
    contentValues.put("`id`", model.id);
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Driver model, int start) {
    // Positions are offset by start. With start 0 the flags fill placeholders 1 to 3 of
    // getInsertStatementQuery, and bindToStatement passes 1 so they fill 2 to 4 after the id.
    statement.bindNumberOrNull(start + 1, model.flCloseEventInPlace != null ? typeConverterbooleanConverter.getDBValue(model.flCloseEventInPlace) : null);
    statement.bindNumberOrNull(start + 2, model.flCanTurnBackEvent != null ? typeConverterbooleanConverter.getDBValue(model.flCanTurnBackEvent) : null);
    statement.bindNumberOrNull(start + 3, model.flUpdateCoordinates != null ? typeConverterbooleanConverter.getDBValue(model.flUpdateCoordinates) : null);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Driver model) {
    statement.bindNumberOrNull(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Driver model) {
    // Binds the five placeholders of getUpdateStatementQuery: the id at 1 rewrites the key column
    // in SET, the flags go at 2 to 4, and the id again at 5 picks the row in WHERE.
    statement.bindNumberOrNull(1, model.id);
    statement.bindNumberOrNull(2, model.flCloseEventInPlace != null ? typeConverterbooleanConverter.getDBValue(model.flCloseEventInPlace) : null);
    statement.bindNumberOrNull(3, model.flCanTurnBackEvent != null ? typeConverterbooleanConverter.getDBValue(model.flCanTurnBackEvent) : null);
    statement.bindNumberOrNull(4, model.flUpdateCoordinates != null ? typeConverterbooleanConverter.getDBValue(model.flUpdateCoordinates) : null);
    statement.bindNumberOrNull(5, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Driver model) {
    statement.bindNumberOrNull(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Driver model) {
    // A missing id column or a NULL value both yield null.
    model.id = cursor.getLongOrDefault("id", null);
    int index_flCloseEventInPlace = cursor.getColumnIndex("flCloseEventInPlace");
    // A flag column that is absent (index -1) or NULL is not read as an int. getModelValue(null)
    // is called instead, so the field gets whatever the converter returns for null.
    if(index_flCloseEventInPlace != -1 && !cursor.isNull(index_flCloseEventInPlace)) {;
      model.flCloseEventInPlace = typeConverterbooleanConverter.getModelValue(cursor.getInt(index_flCloseEventInPlace));
    } else {
      model.flCloseEventInPlace = typeConverterbooleanConverter.getModelValue(null);
    }
    int index_flCanTurnBackEvent = cursor.getColumnIndex("flCanTurnBackEvent");
    if(index_flCanTurnBackEvent != -1 && !cursor.isNull(index_flCanTurnBackEvent)) {;
      model.flCanTurnBackEvent = typeConverterbooleanConverter.getModelValue(cursor.getInt(index_flCanTurnBackEvent));
    } else {
      model.flCanTurnBackEvent = typeConverterbooleanConverter.getModelValue(null);
    }
    int index_flUpdateCoordinates = cursor.getColumnIndex("flUpdateCoordinates");
    if(index_flUpdateCoordinates != -1 && !cursor.isNull(index_flUpdateCoordinates)) {;
      model.flUpdateCoordinates = typeConverterbooleanConverter.getModelValue(cursor.getInt(index_flUpdateCoordinates));
    } else {
      model.flUpdateCoordinates = typeConverterbooleanConverter.getModelValue(null);
    }
  }

  @Override
  public final boolean exists(Driver model, DatabaseWrapper wrapper) {
    // The id test is false only for a non-null id of zero or less, and then the method returns
    // false without a query. For example, id 5 counts rows where id = 5, id 0 returns false at
    // once, and a null id still runs the count with model.id passed as null.
    return ((model.id != null && model.id > 0) || model.id == null)
    && SQLite.selectCountOf()
    .from(Driver.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Driver model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The key is the id alone, so exists and any lookup through this clause depend on model.id.
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getInsertStatementQuery() {
    // Three placeholders, filled by bindToInsertStatement with start 0.
    return "INSERT INTO `Driver`(`flCloseEventInPlace`,`flCanTurnBackEvent`,`flUpdateCoordinates`) VALUES (?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Driver`(`id`,`flCloseEventInPlace`,`flCanTurnBackEvent`,`flUpdateCoordinates`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Driver` SET `id`=?,`flCloseEventInPlace`=?,`flCanTurnBackEvent`=?,`flUpdateCoordinates`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Driver` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The Booleans become INTEGER columns. AUTOINCREMENT keeps SQLite from reusing the ids of
    // deleted rows.
    return "CREATE TABLE IF NOT EXISTS `Driver`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `flCloseEventInPlace` INTEGER, `flCanTurnBackEvent` INTEGER, `flUpdateCoordinates` INTEGER)";
  }
}
