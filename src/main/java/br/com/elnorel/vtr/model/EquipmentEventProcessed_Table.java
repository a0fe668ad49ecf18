/*
 * Maps EquipmentEventProcessed objects to and from rows of a SQLite table for the DBFlow library,
 * and holds the SQL text used to create, insert, update and delete those rows. Writes pass through
 * the bind methods, which fill the placeholders of the query strings in the same column order.
 * Reads pass through loadFromCursor, which also loads each referenced object with its own query.
 * The auto-increment id column is the only primary key, and it drives updates, deletes and
 * existence checks.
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
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Adapter for one model type: each related object is stored only as its key value in a single
 * integer column, and the object itself is rebuilt on load.
 */
public final class EquipmentEventProcessed_Table extends ModelAdapter<EquipmentEventProcessed> {
    /**
     * Column properties usable in queries; each one's name must match the column text in
     * getCreationQuery and the keys in getProperty.
     */
    public static final Property<Long> id = new Property<>(EquipmentEventProcessed.class, "id");
    public static final Property<Long> idEquipmentEventProcessed = new Property<>(EquipmentEventProcessed.class, "idEquipmentEventProcessed");
    public static final Property<Boolean> flEquipmentVacation = new Property<>(EquipmentEventProcessed.class, "flEquipmentVacation");
    public static final Property<Integer> EventState = new Property<>(EquipmentEventProcessed.class, "EventState");
    public static final Property<Boolean> SyncStatus = new Property<>(EquipmentEventProcessed.class, "SyncStatus");
    public static final Property<String> nmDescription = new Property<>(EquipmentEventProcessed.class, "nmDescription");
    public static final Property<Long> EquipmentEvent = new Property<>(EquipmentEventProcessed.class, "EquipmentEvent");
    public static final Property<Long> EquipmentEventProcessedStep = new Property<>(EquipmentEventProcessed.class, "EquipmentEventProcessedStep");
    public static final Property<Long> EquipmentVacation = new Property<>(EquipmentEventProcessed.class, "EquipmentVacation");
    public static final Property<Long> ClientLogin = new Property<>(EquipmentEventProcessed.class, "ClientLogin");
    public static final Property<Long> Driver = new Property<>(EquipmentEventProcessed.class, "Driver");
    /**
     * Same order as the columns in the creation, insert and update queries, so positional binding
     * and this array stay aligned.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, idEquipmentEventProcessed, flEquipmentVacation, EventState, SyncStatus, nmDescription, EquipmentEvent, EquipmentEventProcessedStep, EquipmentVacation, ClientLogin, Driver};

    public EquipmentEventProcessed_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<EquipmentEventProcessed> getModelClass() {
        return EquipmentEventProcessed.class;
    }

    @Override
    public final EquipmentEventProcessed newInstance() {
        return new EquipmentEventProcessed();
    }

    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded wraps a bare name in backticks, so both "id" and "`id`" reach the "`id`"
        // case below; any name not listed throws rather than returning null.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`flEquipmentVacation`": {
                return flEquipmentVacation;
            }
            case "`Driver`": {
                return Driver;
            }
            case "`nmDescription`": {
                return nmDescription;
            }
            case "`id`": {
                return id;
            }
            case "`EquipmentVacation`": {
                return EquipmentVacation;
            }
            case "`ClientLogin`": {
                return ClientLogin;
            }
            case "`EventState`": {
                return EventState;
            }
            case "`idEquipmentEventProcessed`": {
                return idEquipmentEventProcessed;
            }
            case "`EquipmentEvent`": {
                return EquipmentEvent;
            }
            case "`SyncStatus`": {
                return SyncStatus;
            }
            case "`EquipmentEventProcessedStep`": {
                return EquipmentEventProcessedStep;
            }
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void updateAutoIncrement(EquipmentEventProcessed model, Number id) {
        model.id = id.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(EquipmentEventProcessed model) {
        return model.id;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final ModelSaver<EquipmentEventProcessed> createSingleModelSaver() {
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, EquipmentEventProcessed model) {
        statement.bindNumberOrNull(1, model.id);
        statement.bindNumberOrNull(2, model.idEquipmentEventProcessed);
        // Booleans are stored as 1 or 0 because the creation query declares these columns INTEGER.
        statement.bindLong(3, model.flEquipmentVacation ? 1L : 0L);
        statement.bindLong(4, model.eventState);
        statement.bindLong(5, model.isSyncStatus() ? 1L : 0L);
        statement.bindStringOrNull(6, model.nmDescription);
        // Only the referenced object's key is written; a null reference becomes SQL NULL instead
        // of failing on the field access.
        if (model.equipmentEvent != null) {
            statement.bindNumberOrNull(7, model.equipmentEvent.id);
        } else {
            statement.bindNull(7);
        }
        if (model.equipmentEventProcessedStep != null) {
            // This reference is keyed by idEquipmentEventProcessedStep, not id, matching the
            // column named in its FOREIGN KEY clause.
            statement.bindNumberOrNull(8, model.equipmentEventProcessedStep.idEquipmentEventProcessedStep);
        } else {
            statement.bindNull(8);
        }
        if (model.equipmentVacation != null) {
            statement.bindNumberOrNull(9, model.equipmentVacation.idEquipmentVacation);
        } else {
            statement.bindNull(9);
        }
        if (model.clientLogin != null) {
            statement.bindNumberOrNull(10, model.clientLogin.id);
        } else {
            statement.bindNull(10);
        }
        if (model.driver != null) {
            statement.bindNumberOrNull(11, model.driver.id);
        } else {
            statement.bindNull(11);
        }
        // Binds the WHERE id from the same model value as position 1, so the update only ever
        // rewrites the row it was read from.
        statement.bindNumberOrNull(12, model.id);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, EquipmentEventProcessed model, int start) {
        statement.bindNumberOrNull(1 + start, model.idEquipmentEventProcessed);
        statement.bindLong(2 + start, model.flEquipmentVacation ? 1L : 0L);
        // eventState is bound with bindLong and no null branch, so it always has a value and is
        // never written as NULL.
        statement.bindLong(3 + start, model.eventState);
        statement.bindLong(4 + start, model.isSyncStatus() ? 1L : 0L);
        statement.bindStringOrNull(5 + start, model.nmDescription);
        if (model.equipmentEvent != null) {
            statement.bindNumberOrNull(6 + start, model.equipmentEvent.id);
        } else {
            statement.bindNull(6 + start);
        }
        if (model.equipmentEventProcessedStep != null) {
            statement.bindNumberOrNull(7 + start, model.equipmentEventProcessedStep.idEquipmentEventProcessedStep);
        } else {
            statement.bindNull(7 + start);
        }
        if (model.equipmentVacation != null) {
            statement.bindNumberOrNull(8 + start, model.equipmentVacation.idEquipmentVacation);
        } else {
            statement.bindNull(8 + start);
        }
        if (model.clientLogin != null) {
            statement.bindNumberOrNull(9 + start, model.clientLogin.id);
        } else {
            statement.bindNull(9 + start);
        }
        if (model.driver != null) {
            statement.bindNumberOrNull(10 + start, model.driver.id);
        } else {
            statement.bindNull(10 + start);
        }
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, EquipmentEventProcessed model) {
        contentValues.put("`id`", model.id);
        bindToInsertValues(contentValues, model);
    }

    @Override
    public final void bindToInsertValues(ContentValues values, EquipmentEventProcessed model) {
        values.put("`idEquipmentEventProcessed`", model.idEquipmentEventProcessed);
        values.put("`flEquipmentVacation`", model.flEquipmentVacation ? 1 : 0);
        values.put("`EventState`", model.eventState);
        values.put("`SyncStatus`", model.isSyncStatus() ? 1 : 0);
        values.put("`nmDescription`", model.nmDescription);
        if (model.equipmentEvent != null) {
            values.put("`EquipmentEvent`", model.equipmentEvent.id);
        } else {
            values.putNull("`EquipmentEvent`");
        }
        if (model.equipmentEventProcessedStep != null) {
            values.put("`EquipmentEventProcessedStep`", model.equipmentEventProcessedStep.idEquipmentEventProcessedStep);
        } else {
            values.putNull("`EquipmentEventProcessedStep`");
        }
        if (model.equipmentVacation != null) {
            values.put("`EquipmentVacation`", model.equipmentVacation.idEquipmentVacation);
        } else {
            values.putNull("`EquipmentVacation`");
        }
        if (model.clientLogin != null) {
            values.put("`ClientLogin`", model.clientLogin.id);
        } else {
            values.putNull("`ClientLogin`");
        }
        if (model.driver != null) {
            values.put("`Driver`", model.driver.id);
        } else {
            values.putNull("`Driver`");
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, EquipmentEventProcessed model) {
        statement.bindNumberOrNull(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, EquipmentEventProcessed model) {
        statement.bindNumberOrNull(1, model.id);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, EquipmentEventProcessed model) {
        // With a null default, a missing or NULL id leaves model.id null, the same state as a
        // model that was never saved.
        model.id = cursor.getLongOrDefault("id", null);
        model.idEquipmentEventProcessed = cursor.getLongOrDefault("idEquipmentEventProcessed", null);
        int index_flEquipmentVacation = cursor.getColumnIndex("flEquipmentVacation");
        // Both the missing-column check and the isNull check are needed: getBoolean on index -1
        // would be invalid, and on a NULL value it would not tell false apart from absent.
        if (index_flEquipmentVacation != -1 && !cursor.isNull(index_flEquipmentVacation)) {
            model.flEquipmentVacation = cursor.getBoolean(index_flEquipmentVacation);
        } else {
            model.flEquipmentVacation = false;
        }
        model.eventState = cursor.getIntOrDefault("EventState");
        int index_SyncStatus = cursor.getColumnIndex("SyncStatus");
        if (index_SyncStatus != -1 && !cursor.isNull(index_SyncStatus)) {
            // SyncStatus goes through the setter in both branches, matching the isSyncStatus()
            // getter used when binding.
            model.setSyncStatus(cursor.getBoolean(index_SyncStatus));
        } else {
            model.setSyncStatus(false);
        }
        model.nmDescription = cursor.getStringOrDefault("nmDescription");
        int index_EquipmentEvent = cursor.getColumnIndex("EquipmentEvent");
        // Each non-null reference starts a separate single-row select on the referenced table by
        // key, so loading one row can run up to five more queries.
        if (index_EquipmentEvent != -1 && !cursor.isNull(index_EquipmentEvent)) {
            model.equipmentEvent = SQLite.select().from(EquipmentEvent.class).where().and(EquipmentEvent_Table.id.eq(cursor.getLong(index_EquipmentEvent))).querySingle();
        } else {
            model.equipmentEvent = null;
        }
        int index_EquipmentEventProcessedStep = cursor.getColumnIndex("EquipmentEventProcessedStep");
        if (index_EquipmentEventProcessedStep != -1 && !cursor.isNull(index_EquipmentEventProcessedStep)) {
            // Looked up by idEquipmentEventProcessedStep, the same key written in the bind
            // methods, so a stored value round-trips to the same object.
            model.equipmentEventProcessedStep = SQLite.select().from(EquipmentEventProcessedStep.class).where().and(EquipmentEventProcessedStep_Table.idEquipmentEventProcessedStep.eq(cursor.getLong(index_EquipmentEventProcessedStep))).querySingle();
        } else {
            model.equipmentEventProcessedStep = null;
        }
        int index_EquipmentVacation = cursor.getColumnIndex("EquipmentVacation");
        if (index_EquipmentVacation != -1 && !cursor.isNull(index_EquipmentVacation)) {
            model.equipmentVacation = SQLite.select().from(EquipmentVacation.class).where().and(EquipmentVacation_Table.idEquipmentVacation.eq(cursor.getLong(index_EquipmentVacation))).querySingle();
        } else {
            model.equipmentVacation = null;
        }
        int index_ClientLogin = cursor.getColumnIndex("ClientLogin");
        if (index_ClientLogin != -1 && !cursor.isNull(index_ClientLogin)) {
            model.clientLogin = SQLite.select().from(ClientLogin.class).where().and(ClientLogin_Table.id.eq(cursor.getLong(index_ClientLogin))).querySingle();
        } else {
            model.clientLogin = null;
        }
        int index_Driver = cursor.getColumnIndex("Driver");
        if (index_Driver != -1 && !cursor.isNull(index_Driver)) {
            model.driver = SQLite.select().from(Driver.class).where().and(Driver_Table.id.eq(cursor.getLong(index_Driver))).querySingle();
        } else {
            model.driver = null;
        }
    }

    @Override
    public final boolean exists(EquipmentEventProcessed model, DatabaseWrapper wrapper) {
        // Returns false without touching the database when id is set but not positive, for example
        // 0 or -3; a null or positive id goes on to count rows matching getPrimaryConditionClause,
        // for example id 7 checks for a row with id 7.
        return ((model.id != null && model.id > 0) || model.id == null) && SQLite.selectCountOf().from(EquipmentEventProcessed.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(EquipmentEventProcessed model) {
        // The clause tests only the id column, because that is the table's sole primary key.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.id));
        return clause;
    }

    @Override
    public final String getInsertStatementQuery() {
        // Omits the id column so the database assigns it through AUTOINCREMENT; the ten
        // placeholders follow ALL_COLUMN_PROPERTIES minus id.
        return "INSERT INTO `EquipmentEventProcessed`(`idEquipmentEventProcessed`,`flEquipmentVacation`,`EventState`,`SyncStatus`,`nmDescription`,`EquipmentEvent`,`EquipmentEventProcessedStep`,`EquipmentVacation`,`ClientLogin`,`Driver`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `EquipmentEventProcessed`(`id`,`idEquipmentEventProcessed`,`flEquipmentVacation`,`EventState`,`SyncStatus`,`nmDescription`,`EquipmentEvent`,`EquipmentEventProcessedStep`,`EquipmentVacation`,`ClientLogin`,`Driver`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // Each reference column is an INTEGER with a FOREIGN KEY to the referenced table's key,
        // with the table name looked up through FlowManager; NO ACTION means this table's rows are
        // not changed or deleted when a referenced row is.
        return "CREATE TABLE IF NOT EXISTS `EquipmentEventProcessed`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `idEquipmentEventProcessed` INTEGER, `flEquipmentVacation` INTEGER, `EventState` INTEGER, `SyncStatus` INTEGER, `nmDescription` TEXT, `EquipmentEvent` INTEGER, `EquipmentEventProcessedStep` INTEGER, `EquipmentVacation` INTEGER, `ClientLogin` INTEGER, `Driver` INTEGER, FOREIGN KEY(`EquipmentEvent`) REFERENCES " + FlowManager.getTableName(EquipmentEvent.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`EquipmentEventProcessedStep`) REFERENCES " + FlowManager.getTableName(EquipmentEventProcessedStep.class) + "(`idEquipmentEventProcessedStep`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`EquipmentVacation`) REFERENCES " + FlowManager.getTableName(EquipmentVacation.class) + "(`idEquipmentVacation`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`ClientLogin`) REFERENCES " + FlowManager.getTableName(ClientLogin.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`Driver`) REFERENCES " + FlowManager.getTableName(Driver.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Sets id as well as the other columns, so the id bound at position 1 must equal the WHERE
        // id at position 12 or the row's key would change.
        return "UPDATE `EquipmentEventProcessed` SET `id`=?,`idEquipmentEventProcessed`=?,`flEquipmentVacation`=?,`EventState`=?,`SyncStatus`=?,`nmDescription`=?,`EquipmentEvent`=?,`EquipmentEventProcessedStep`=?,`EquipmentVacation`=?,`ClientLogin`=?,`Driver`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `EquipmentEventProcessed` WHERE `id`=?";
    }

    @Override
    public final String getTableName() {
        // Returned with backticks, matching the quoting used in the query strings above.
        return "`EquipmentEventProcessed`";
    }
}
