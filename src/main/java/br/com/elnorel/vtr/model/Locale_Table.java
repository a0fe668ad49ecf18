/*
 * DBFlow model adapter that maps Locale objects to the `Locale` table, whose id is an INTEGER
 * PRIMARY KEY taken from the model or assigned by SQLite, and whose `City` column holds the id of
 * the linked City row. Writes flatten model.city to its id, binding NULL when there is no city.
 * loadFromCursor rebuilds the City by running a separate select for the stored id. Each SQL string
 * pairs with a bind method, so the placeholder order of every query must match the index order
 * used when binding.
 */
package br.com.elnorel.vtr.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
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
public final class Locale_Table extends ModelAdapter<Locale> {
    /**
     * Primary Key
     */
    public static final Property<Long> id = new Property<Long>(Locale.class, "id");

    public static final Property<String> nmStreet = new Property<String>(Locale.class, "nmStreet");

    public static final Property<String> nrNumber = new Property<String>(Locale.class, "nrNumber");

    public static final Property<String> nmLatitude = new Property<String>(Locale.class, "nmLatitude");

    public static final Property<String> nmLongitude = new Property<String>(Locale.class, "nmLongitude");

    public static final Property<String> nmPostalCode = new Property<String>(Locale.class, "nmPostalCode");

    public static final Property<String> nmComplement = new Property<String>(Locale.class, "nmComplement");

    public static final Property<String> nmReference = new Property<String>(Locale.class, "nmReference");

    public static final Property<String> nmDistrict = new Property<String>(Locale.class, "nmDistrict");

    /**
     * Foreign-key column that stores only the City id, not the City object.
     */
    public static final Property<Long> City = new Property<Long>(Locale.class, "City");

    /**
     * Same order as the columns of getCompiledStatementQuery and getCreationQuery.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,nmStreet,nrNumber,nmLatitude,nmLongitude,nmPostalCode,nmComplement,nmReference,nmDistrict,City};

    public Locale_Table(DatabaseDefinition database) {
        super(database);
    }

    @Override
    public final Class<Locale> getModelClass() {
        return Locale.class;
    }

    @Override
    public final Property getProperty(String name) {
        // Names are backticked first, so "City" and "`City`" both match; the switch is
        // case-sensitive, so "city" does not match and throws.
        final String quoted = QueryBuilder.quoteIfNeeded(name);
        switch (quoted) {
            case "`id`": {
                return id;
            }
            case "`nmStreet`": {
                return nmStreet;
            }
            case "`nrNumber`": {
                return nrNumber;
            }
            case "`nmLatitude`": {
                return nmLatitude;
            }
            case "`nmLongitude`": {
                return nmLongitude;
            }
            case "`nmPostalCode`": {
                return nmPostalCode;
            }
            case "`nmComplement`": {
                return nmComplement;
            }
            case "`nmReference`": {
                return nmReference;
            }
            case "`nmDistrict`": {
                return nmDistrict;
            }
            case "`City`": {
                return City;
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
    public final String getTableName() {
        return "`Locale`";
    }

    @Override
    public final Locale newInstance() {
        return new Locale();
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Locale model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.id));
        return clause;
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Locale model, int start) {
        // With start 0 the ten values fill the ten placeholders of getCompiledStatementQuery in
        // order, id first, so the model's id is written as given and a null id leaves SQLite to
        // assign one.
        statement.bindNumberOrNull(1 + start, model.id);
        statement.bindStringOrNull(2 + start, model.nmStreet);
        statement.bindStringOrNull(3 + start, model.nrNumber);
        statement.bindStringOrNull(4 + start, model.nmLatitude);
        statement.bindStringOrNull(5 + start, model.nmLongitude);
        statement.bindStringOrNull(6 + start, model.nmPostalCode);
        statement.bindStringOrNull(7 + start, model.nmComplement);
        statement.bindStringOrNull(8 + start, model.nmReference);
        statement.bindStringOrNull(9 + start, model.nmDistrict);
        // Only the City id is written and the City row itself is not saved here, which is why
        // Locale.save saves it first; a city whose id is still null also binds NULL.
        if (model.city != null) {
            statement.bindNumberOrNull(10 + start, model.city.id);
        } else {
            statement.bindNull(10 + start);
        }
    }

    @Override
    public final void bindToInsertValues(ContentValues values, Locale model) {
        // Keys are backticked column names in the same order as the insert query; a null value is
        // stored as an explicit NULL for that column.
        values.put("`id`", model.id);
        values.put("`nmStreet`", model.nmStreet);
        values.put("`nrNumber`", model.nrNumber);
        values.put("`nmLatitude`", model.nmLatitude);
        values.put("`nmLongitude`", model.nmLongitude);
        values.put("`nmPostalCode`", model.nmPostalCode);
        values.put("`nmComplement`", model.nmComplement);
        values.put("`nmReference`", model.nmReference);
        values.put("`nmDistrict`", model.nmDistrict);
        if (model.city != null) {
            values.put("`City`", model.city.id);
        } else {
            values.putNull("`City`");
        }
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, Locale model) {
        // Placeholders 1-10 are the SET values and 11 is the WHERE key; binding model.id at both
        // ends keeps the id and targets the row that already has it.
        statement.bindNumberOrNull(1, model.id);
        statement.bindStringOrNull(2, model.nmStreet);
        statement.bindStringOrNull(3, model.nrNumber);
        statement.bindStringOrNull(4, model.nmLatitude);
        statement.bindStringOrNull(5, model.nmLongitude);
        statement.bindStringOrNull(6, model.nmPostalCode);
        statement.bindStringOrNull(7, model.nmComplement);
        statement.bindStringOrNull(8, model.nmReference);
        statement.bindStringOrNull(9, model.nmDistrict);
        // Same rule as inserts: a null city clears the foreign key to NULL on update.
        if (model.city != null) {
            statement.bindNumberOrNull(10, model.city.id);
        } else {
            statement.bindNull(10);
        }
        statement.bindNumberOrNull(11, model.id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, Locale model) {
        statement.bindNumberOrNull(1, model.id);    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, Locale model) {
        // A missing or NULL id column leaves model.id null rather than 0.
        model.id = cursor.getLongOrDefault("id", null);
        model.nmStreet = cursor.getStringOrDefault("nmStreet");
        model.nrNumber = cursor.getStringOrDefault("nrNumber");
        model.nmLatitude = cursor.getStringOrDefault("nmLatitude");
        model.nmLongitude = cursor.getStringOrDefault("nmLongitude");
        model.nmPostalCode = cursor.getStringOrDefault("nmPostalCode");
        model.nmComplement = cursor.getStringOrDefault("nmComplement");
        model.nmReference = cursor.getStringOrDefault("nmReference");
        model.nmDistrict = cursor.getStringOrDefault("nmDistrict");
        // getColumnIndex returns -1 when the projection lacks `City`; both that and an SQL NULL
        // leave model.city null.
        int index_City= cursor.getColumnIndex("City");
        if(index_City != -1 && !cursor.isNull(index_City)) {
            // Each loaded Locale with a city runs one extra query, so loading n rows can issue up
            // to n selects on City; querySingle yields null when no City has that id, which can
            // happen after a City delete because the key uses NO ACTION.
            model.city = SQLite.select()
            .from(City.class)
            .where()
            .and(City_Table.id.eq(cursor.getLong(index_City)))
            .querySingle();
        } else {
            model.city = null;
        }
    }

    @Override
    public final boolean exists(Locale model, DatabaseWrapper wrapper) {
        // Counts rows matching getPrimaryConditionClause, a single equality on id, and reports
        // whether any exists.
        return SQLite.selectCountOf()
    .from(Locale.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `Locale`(`id`,`nmStreet`,`nrNumber`,`nmLatitude`,`nmLongitude`,`nmPostalCode`,`nmComplement`,`nmReference`,`nmDistrict`,`City`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // FlowManager supplies the City table name so the foreign key follows City's own mapping;
        // NO ACTION on update and delete means SQLite neither cascades nor clears `City` when the
        // referenced row changes.
        return "CREATE TABLE IF NOT EXISTS `Locale`(`id` INTEGER, `nmStreet` TEXT, `nrNumber` TEXT, `nmLatitude` TEXT, `nmLongitude` TEXT, `nmPostalCode` TEXT, `nmComplement` TEXT, `nmReference` TEXT, `nmDistrict` TEXT, `City` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`City`) REFERENCES " + FlowManager.getTableName(City.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `Locale` SET `id`=?,`nmStreet`=?,`nrNumber`=?,`nmLatitude`=?,`nmLongitude`=?,`nmPostalCode`=?,`nmComplement`=?,`nmReference`=?,`nmDistrict`=?,`City`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Locale` WHERE `id`=?";
    }
}
