/*
 * A DBFlow model adapter that maps ClientLogin objects to the `ClientLogin` table, whose id is
 * INTEGER PRIMARY KEY AUTOINCREMENT. There are two insert forms: getInsertStatementQuery leaves id
 * out so SQLite generates it and is filled by bindToInsertStatement, while
 * getCompiledStatementQuery includes id and is filled by bindToStatement, which binds id first and
 * reuses bindToInsertStatement with an offset of one. The saver from createSingleModelSaver writes
 * the generated key back through updateAutoIncrement. Each bind method must keep the column order
 * of its SQL string.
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

public final class ClientLogin_Table extends ModelAdapter<ClientLogin> {

  public static final Property<Long> id = new Property<>(ClientLogin.class, "id");

  public static final Property<Long> idClientLogin = new Property<>(ClientLogin.class, "idClientLogin");

  public static final Property<String> nmClientLogin = new Property<>(ClientLogin.class, "nmClientLogin");

  public static final Property<String> nmPhoneExternal = new Property<>(ClientLogin.class, "nmPhoneExternal");

  /**
   * Creates an array of column properties
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, idClientLogin, nmClientLogin, nmPhoneExternal};

  /**
   * Creates a {@link ModelAdapter} for the specified database
   * @param databaseDefinition The database to create this adapter for.
   */
  public ClientLogin_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ClientLogin> getModelClass() {
    return ClientLogin.class;
  }

  @Override
  public final String getTableName() {
    return "`ClientLogin`";
  }

  @Override
  public final ClientLogin newInstance() {
    return new ClientLogin();
  }

  /**
   * Retrieves the {@link Property} for the given column name.
   */
  public final Property getProperty(String columnName) {
    // Quoting first lets callers pass either a bare or a backticked name; any name that is not one
    // of the four columns throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`":
      { return id; }
      case "`idClientLogin`":
      { return idClientLogin; }
      case "`nmClientLogin`":
      { return nmClientLogin; }
      case "`nmPhoneExternal`":
      { return nmPhoneExternal; }
      default:
      { throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column"); }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ClientLogin model) {
    // id is left out here so an insert using these values lets SQLite assign the key;
    // bindToContentValues adds id for full-row writes.
    values.put("`idClientLogin`", model.idClientLogin != null ? model.idClientLogin : null);
    values.put("`nmClientLogin`", model.nmClientLogin != null ? model.nmClientLogin : null);
    values.put("`nmPhoneExternal`", model.nmPhoneExternal != null ? model.nmPhoneExternal : null);
  }

  @Override
  public final void bindToContentValues(ContentValues values, ClientLogin model) {
    // id is put first and the remaining columns come from bindToInsertValues, so both value sets
    // change together when a column is added.
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement stmt, ClientLogin model, int start) {
    // With start 0 these fill placeholders 1 to 3 of getInsertStatementQuery; bindToStatement
    // passes start 1, so they land at 2 to 4 after id.
    stmt.bindNumberOrNull(1 + start, model.idClientLogin != null ? model.idClientLogin : null);
    stmt.bindStringOrNull(2 + start, model.nmClientLogin != null ? model.nmClientLogin : null);
    stmt.bindStringOrNull(3 + start, model.nmPhoneExternal != null ? model.nmPhoneExternal : null);
  }

  @Override
  public final void bindToStatement(DatabaseStatement stmt, ClientLogin model) {
    // Binds id to placeholder 1 of getCompiledStatementQuery; a null id binds NULL, which SQLite
    // replaces with a generated key for this INTEGER PRIMARY KEY column.
    stmt.bindNumberOrNull(1, model.id);
    bindToInsertStatement(stmt, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement stmt, ClientLogin model) {
    // Placeholders 1 to 4 are the SET list and placeholder 5 is the WHERE id of
    // getUpdateStatementQuery, so the row is found by its current id.
    stmt.bindNumberOrNull(1, model.id);
    stmt.bindNumberOrNull(2, model.idClientLogin != null ? model.idClientLogin : null);
    stmt.bindStringOrNull(3, model.nmClientLogin != null ? model.nmClientLogin : null);
    stmt.bindStringOrNull(4, model.nmPhoneExternal != null ? model.nmPhoneExternal : null);
    stmt.bindNumberOrNull(5, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement stmt, ClientLogin model) {
    stmt.bindNumberOrNull(1, model.id);
  }

  @Override
  public final void updateAutoIncrement(ClientLogin model, Number id) {
    // Receives the key produced by an insert; for example, a generated row id of 7 becomes
    // model.id 7L through longValue.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(ClientLogin model) {
    // Null for a model that has not been inserted yet.
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final boolean exists(ClientLogin model, DatabaseWrapper wrapper) {
    // The id test is true for a null or positive id and false for zero or a negative id, which
    // then counts as absent without querying. For example, id 0 gives false at once, while id 5
    // runs the count query for id = 5.
    return ((model.id != null && model.id > 0) || model.id == null)
    && SQLite.selectCountOf()
    .from(ClientLogin.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final void loadFromCursor(FlowCursor flowCursor, ClientLogin model) {
    model.id = flowCursor.getLongOrDefault("id", null);
    model.idClientLogin = flowCursor.getLongOrDefault("idClientLogin", null);
    model.nmClientLogin = flowCursor.getStringOrDefault("nmClientLogin");
    model.nmPhoneExternal = flowCursor.getStringOrDefault("nmPhoneExternal");
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ClientLogin model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Rows are matched on id alone.
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows.
    return "CREATE TABLE IF NOT EXISTS `ClientLogin`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `idClientLogin` INTEGER, `nmClientLogin` TEXT, `nmPhoneExternal` TEXT)";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `ClientLogin`(`idClientLogin`,`nmClientLogin`,`nmPhoneExternal`) VALUES (?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `ClientLogin`(`id`,`idClientLogin`,`nmClientLogin`,`nmPhoneExternal`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `ClientLogin` SET `id`=?,`idClientLogin`=?,`nmClientLogin`=?,`nmPhoneExternal`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `ClientLogin` WHERE `id`=?";
  }

  @Override
  public final ModelSaver<ClientLogin> createSingleModelSaver() {
    // DBFlow's AutoIncrementModelSaver uses the id-less or the full insert depending on whether
    // the model already has an id, then passes the new key to updateAutoIncrement.
    return new AutoIncrementModelSaver<>();
  }
}
