/*
 * Maps EquipmentUser objects to and from the four-column EquipmentUser SQLite table for DBFlow,
 * with idUser as the primary key. The static Property constants name each column for building
 * queries and looking up columns. The bind methods copy model fields into prepared statements, in
 * the placeholder order set by the SQL strings at the bottom of the class. loadFromCursor fills a
 * model from a query row, and exists and getPrimaryConditionClause build a WHERE idUser = ?
 * filter. A column added to the model must go in the same position in every binder, every query
 * string and ALL_COLUMN_PROPERTIES.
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

public final class EquipmentUser_Table extends ModelAdapter<EquipmentUser> {
  /**
   * Primary Key
   */
  public static final Property<Long> idUser = new Property<Long>(EquipmentUser.class, "idUser");

  public static final Property<String> nmUser = new Property<String>(EquipmentUser.class, "nmUser");

  public static final Property<String> nmEmail = new Property<String>(EquipmentUser.class, "nmEmail");

  public static final Property<String> nmPhone = new Property<String>(EquipmentUser.class, "nmPhone");

  /**
   * Kept in the same order as the INSERT column list, so entry i here lines up with placeholder
   * i+1 there.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{idUser,nmUser,nmEmail,nmPhone};

  public EquipmentUser_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<EquipmentUser> getModelClass() {
    return EquipmentUser.class;
  }

  @Override
  public final EquipmentUser newInstance() {
    return new EquipmentUser();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks, so both idUser and `idUser` reach the first
    // case; any other name, including a column of another table, falls to the exception.
    String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`idUser`": {
        return idUser;
      }
      case "`nmUser`": {
        return nmUser;
      }
      case "`nmEmail`": {
        return nmEmail;
      }
      case "`nmPhone`": {
        return nmPhone;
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
  public final void bindToInsertValues(ContentValues values, EquipmentUser model) {
    values.put("`idUser`", model.idUser);
    values.put("`nmUser`", model.nmUser);
    values.put("`nmEmail`", model.nmEmail);
    values.put("`nmPhone`", model.nmPhone);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, EquipmentUser model,
      int start) {
    // start shifts every index, so with start 0 the fields fill placeholders 1 to 4 of
    // getCompiledStatementQuery in its column order.
    statement.bindNumberOrNull(1 + start, model.idUser);
    statement.bindStringOrNull(2 + start, model.nmUser);
    statement.bindStringOrNull(3 + start, model.nmEmail);
    statement.bindStringOrNull(4 + start, model.nmPhone);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, EquipmentUser model) {
    statement.bindNumberOrNull(1, model.idUser);
    statement.bindStringOrNull(2, model.nmUser);
    statement.bindStringOrNull(3, model.nmEmail);
    statement.bindStringOrNull(4, model.nmPhone);
    // The fifth placeholder is the WHERE idUser = ? of the update query, so binding the same key
    // there makes the row be found by its own id.
    statement.bindNumberOrNull(5, model.idUser);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, EquipmentUser model) {
    statement.bindNumberOrNull(1, model.idUser);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, EquipmentUser model) {
    // These readers give null when the cursor lacks the column or the column holds NULL, so a
    // partial projection leaves such fields null instead of failing.
    model.idUser = cursor.getLongOrDefault("idUser", null);
    model.nmUser = cursor.getStringOrDefault("nmUser");
    model.nmEmail = cursor.getStringOrDefault("nmEmail");
    model.nmPhone = cursor.getStringOrDefault("nmPhone");
  }

  @Override
  public final boolean exists(EquipmentUser model, DatabaseWrapper wrapper) {
    // Runs SELECT COUNT over rows that match the primary key clause and reports whether any row
    // came back.
    return SQLite.selectCountOf()
    .from(EquipmentUser.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(EquipmentUser model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(idUser.eq(model.idUser));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `EquipmentUser`(`idUser`,`nmUser`,`nmEmail`,`nmPhone`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Because idUser is declared INTEGER and named in PRIMARY KEY, SQLite uses it as the rowid, so
    // inserting a null idUser lets the database assign the key.
    return "CREATE TABLE IF NOT EXISTS `EquipmentUser`(`idUser` INTEGER, `nmUser` TEXT, `nmEmail` TEXT, `nmPhone` TEXT, PRIMARY KEY(`idUser`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `EquipmentUser` WHERE `idUser`=?";
  }

  @Override
  public final String getTableName() {
    return "`EquipmentUser`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `EquipmentUser` SET `idUser`=?,`nmUser`=?,`nmEmail`=?,`nmPhone`=? WHERE `idUser`=?";
  }
}
