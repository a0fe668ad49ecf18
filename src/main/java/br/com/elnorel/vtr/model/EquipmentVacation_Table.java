/*
 * Maps EquipmentVacation objects to the EquipmentVacation SQLite table for DBFlow, keyed on
 * idEquipmentVacation, and stores both dates as TEXT through a TypeConverterDate. The static
 * properties describe the columns for queries. The two date properties reach the converter through
 * the adapter instance that FlowManager holds for the model class, so that instance must be
 * registered before they can convert values. The bind methods turn non-null dates into database
 * strings and bind NULL otherwise, following the placeholder order of the SQL strings at the end
 * of the class, and loadFromCursor converts the strings back.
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

public final class EquipmentVacation_Table extends ModelAdapter<EquipmentVacation> {
  public static final Property<Long> idEquipmentVacation = new Property<Long>(EquipmentVacation.class, "idEquipmentVacation");

  public static final Property<String> nmDescription = new Property<String>(EquipmentVacation.class, "nmDescription");

  /**
   * The getter casts the registered adapter for EquipmentVacation to this class and returns its
   * private converter field, so queries on this column use that adapter's converter instance.
   */
  public static final TypeConvertedProperty<String, Date> startOfVacationFormatted = new TypeConvertedProperty<String, Date>(EquipmentVacation.class, "startOfVacationFormatted", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((EquipmentVacation_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterTypeConverterDate;
        }
      });

  public static final TypeConvertedProperty<String, Date> endOfVacationFormatted = new TypeConvertedProperty<String, Date>(EquipmentVacation.class, "endOfVacationFormatted", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((EquipmentVacation_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterTypeConverterDate;
        }
      });

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{idEquipmentVacation,nmDescription,startOfVacationFormatted,endOfVacationFormatted};

  /**
   * One instance per adapter, shared by the bind methods, loadFromCursor and both static date
   * properties.
   */
  private final TypeConverterDate typeConverterTypeConverterDate = new TypeConverterDate();

  public EquipmentVacation_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<EquipmentVacation> getModelClass() {
    return EquipmentVacation.class;
  }

  @Override
  public final EquipmentVacation newInstance() {
    return new EquipmentVacation();
  }

  @Override
  public final Property getProperty(String name) {
    // Backticks are added to a bare name when missing, so startOfVacationFormatted and
    // `startOfVacationFormatted` both match; an unknown name throws.
    String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`idEquipmentVacation`": {
        return idEquipmentVacation;
      }
      case "`nmDescription`": {
        return nmDescription;
      }
      case "`startOfVacationFormatted`": {
        return startOfVacationFormatted;
      }
      case "`endOfVacationFormatted`": {
        return endOfVacationFormatted;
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
  public final void bindToInsertValues(ContentValues values, EquipmentVacation model) {
    values.put("`idEquipmentVacation`", model.idEquipmentVacation);
    values.put("`nmDescription`", model.nmDescription);
    // A null date is stored as SQL NULL without calling the converter, so getDBValue only receives
    // a non-null Date here.
    if (model.startOfVacationFormatted != null) {
      values.put("`startOfVacationFormatted`", typeConverterTypeConverterDate.getDBValue(model.startOfVacationFormatted));
    } else {
      values.putNull("`startOfVacationFormatted`");
    }
    if (model.endOfVacationFormatted != null) {
      values.put("`endOfVacationFormatted`", typeConverterTypeConverterDate.getDBValue(model.endOfVacationFormatted));
    } else {
      values.putNull("`endOfVacationFormatted`");
    }
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, EquipmentVacation model,
      int start) {
    statement.bindNumberOrNull(1 + start, model.idEquipmentVacation);
    statement.bindStringOrNull(2 + start, model.nmDescription);
    // Placeholders 3 and 4 take the converted start and end strings; with start 0 this order
    // matches the INSERT column list.
    if (model.startOfVacationFormatted != null) {
      statement.bindStringOrNull(3 + start, typeConverterTypeConverterDate.getDBValue(model.startOfVacationFormatted));
    } else {
      statement.bindNull(3 + start);
    }
    if (model.endOfVacationFormatted != null) {
      statement.bindStringOrNull(4 + start, typeConverterTypeConverterDate.getDBValue(model.endOfVacationFormatted));
    } else {
      statement.bindNull(4 + start);
    }
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, EquipmentVacation model) {
    statement.bindNumberOrNull(1, model.idEquipmentVacation);
    statement.bindStringOrNull(2, model.nmDescription);
    if (model.startOfVacationFormatted != null) {
      statement.bindStringOrNull(3, typeConverterTypeConverterDate.getDBValue(model.startOfVacationFormatted));
    } else {
      statement.bindNull(3);
    }
    if (model.endOfVacationFormatted != null) {
      statement.bindStringOrNull(4, typeConverterTypeConverterDate.getDBValue(model.endOfVacationFormatted));
    } else {
      statement.bindNull(4);
    }
    // Binds the key a second time for the WHERE idEquipmentVacation = ? that ends the update
    // query, so the row is found by its own id.
    statement.bindNumberOrNull(5, model.idEquipmentVacation);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, EquipmentVacation model) {
    statement.bindNumberOrNull(1, model.idEquipmentVacation);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, EquipmentVacation model) {
    model.idEquipmentVacation = cursor.getLongOrDefault("idEquipmentVacation", null);
    model.nmDescription = cursor.getStringOrDefault("nmDescription");
    // getColumnIndex returns -1 when the cursor lacks the column, and that case is handled the
    // same way as a stored NULL.
    int index_startOfVacationFormatted = cursor.getColumnIndex("startOfVacationFormatted");
    if (index_startOfVacationFormatted != -1 && !cursor.isNull(index_startOfVacationFormatted)) {
      model.startOfVacationFormatted = typeConverterTypeConverterDate.getModelValue(cursor.getString(index_startOfVacationFormatted));
    } else {
      // For a missing or NULL column the field is not set to null directly; the converter receives
      // null and decides the value.
      model.startOfVacationFormatted = typeConverterTypeConverterDate.getModelValue(null);
    }
    int index_endOfVacationFormatted = cursor.getColumnIndex("endOfVacationFormatted");
    if (index_endOfVacationFormatted != -1 && !cursor.isNull(index_endOfVacationFormatted)) {
      model.endOfVacationFormatted = typeConverterTypeConverterDate.getModelValue(cursor.getString(index_endOfVacationFormatted));
    } else {
      model.endOfVacationFormatted = typeConverterTypeConverterDate.getModelValue(null);
    }
  }

  @Override
  public final boolean exists(EquipmentVacation model, DatabaseWrapper wrapper) {
    // Counts the rows whose key equals the model's idEquipmentVacation and reports whether the
    // result has data.
    return SQLite.selectCountOf()
    .from(EquipmentVacation.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(EquipmentVacation model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(idEquipmentVacation.eq(model.idEquipmentVacation));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `EquipmentVacation`(`idEquipmentVacation`,`nmDescription`,`startOfVacationFormatted`,`endOfVacationFormatted`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The dates live in TEXT columns, so their stored form, and any SQL ordering or comparison on
    // them, follows the strings TypeConverterDate produces.
    return "CREATE TABLE IF NOT EXISTS `EquipmentVacation`(`idEquipmentVacation` INTEGER, `nmDescription` TEXT, `startOfVacationFormatted` TEXT, `endOfVacationFormatted` TEXT, PRIMARY KEY(`idEquipmentVacation`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `EquipmentVacation` WHERE `idEquipmentVacation`=?";
  }

  @Override
  public final String getTableName() {
    return "`EquipmentVacation`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // SET lists all four columns including the key itself; the trailing placeholder receives the
    // key again and is what selects the row.
    return "UPDATE `EquipmentVacation` SET `idEquipmentVacation`=?,`nmDescription`=?,`startOfVacationFormatted`=?,`endOfVacationFormatted`=? WHERE `idEquipmentVacation`=?";
  }
}
