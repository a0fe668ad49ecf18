/*
 * A DBFlow model adapter that maps City objects to the `City` table, keyed on id. The bind methods
 * fill the positional placeholders of the SQL strings returned at the end of the class, so the
 * column order in each method must match its string. loadFromCursor maps a result row back onto a
 * model. No auto-increment hooks are defined, so id is written from the model as given.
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

public final class City_Table extends ModelAdapter<City> {

  public static final Property<Long> id = new Property<>(City.class, "id");

  public static final Property<String> nmCity = new Property<>(City.class, "nmCity");

  public static final Property<String> nmUf = new Property<>(City.class, "nmUf");

  /**
   * Creates an array of column properties
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, nmCity, nmUf};

  /**
   * Creates a {@link ModelAdapter} for the specified database
   * @param databaseDefinition The database to create this adapter for.
   */
  public City_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<City> getModelClass() {
    return City.class;
  }

  @Override
  public final String getTableName() {
    // The name is returned already wrapped in backticks, the same form used in every SQL string of
    // this adapter.
    return "`City`";
  }

  @Override
  public final City newInstance() {
    return new City();
  }

  /**
   * Retrieves the {@link Property} for the given column name.
   */
  public final Property getProperty(String columnName) {
    // Quoting first lets callers pass either id or `id`; any name outside this table's three
    // columns falls to the default case and throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`":
      { return id; }
      case "`nmCity`":
      { return nmCity; }
      case "`nmUf`":
      { return nmUf; }
      default:
      { throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column"); }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, City model) {
    // A null id is put as a null entry rather than skipped, so all three columns are always
    // present in the values.
    values.put("`id`", model.id);
    values.put("`nmCity`", model.nmCity != null ? model.nmCity : null);
    values.put("`nmUf`", model.nmUf != null ? model.nmUf : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement stmt, City model, int start) {
    // Positions are shifted by start so the binding can follow other arguments; with start 0, id,
    // nmCity and nmUf fill placeholders 1, 2 and 3 of getCompiledStatementQuery.
    if (model.id != null) {
      stmt.bindNumberOrNull(1 + start, model.id);
    } else {
      stmt.bindNumberOrNull(1 + start, null);
    }
    stmt.bindStringOrNull(2 + start, model.nmCity != null ? model.nmCity : null);
    stmt.bindStringOrNull(3 + start, model.nmUf != null ? model.nmUf : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement stmt, City model) {
    // Placeholders 1 to 3 are the SET list of getUpdateStatementQuery and placeholder 4 is its
    // WHERE id, so the row is found by the model's id and id is rewritten with the same value.
    if (model.id != null) {
      stmt.bindNumberOrNull(1, model.id);
    } else {
      stmt.bindNumberOrNull(1, null);
    }
    stmt.bindStringOrNull(2, model.nmCity != null ? model.nmCity : null);
    stmt.bindStringOrNull(3, model.nmUf != null ? model.nmUf : null);
    if (model.id != null) {
      stmt.bindNumberOrNull(4, model.id);
    } else {
      stmt.bindNumberOrNull(4, null);
    }
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement stmt, City model) {
    if (model.id != null) {
      // Fills the only placeholder of getDeleteStatementQuery, so just the row whose id equals the
      // model's id is deleted.
      stmt.bindNumberOrNull(1, model.id);
    } else {
      stmt.bindNumberOrNull(1, null);
    }
  }

  @Override
  public final boolean exists(City model, DatabaseWrapper wrapper) {
    // Answered by a count query filtered with getPrimaryConditionClause; the result is true when
    // at least one row with the model's id exists.
    return SQLite.selectCountOf()
    .from(City.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final void loadFromCursor(FlowCursor flowCursor, City model) {
    // A missing or NULL id reads back as null rather than 0, and absent strings read back as null.
    model.id = flowCursor.getLongOrDefault("id", null);
    model.nmCity = flowCursor.getStringOrDefault("nmCity");
    model.nmUf = flowCursor.getStringOrDefault("nmUf");
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(City model) {
    // Only id is used, matching PRIMARY KEY(`id`) in getCreationQuery.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `City`(`id` INTEGER, `nmCity` TEXT, `nmUf` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `City`(`id`,`nmCity`,`nmUf`) VALUES (?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `City` SET `id`=?,`nmCity`=?,`nmUf`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `City` WHERE `id`=?";
  }
}
