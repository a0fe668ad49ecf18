/*
 * Maps EquipmentEvent objects to and from the `EquipmentEvent` SQLite table for DBFlow. Static
 * Property constants name each column for building queries, and the adapter methods bind a model's
 * fields into ContentValues or prepared statements and read cursor rows back into a model. Three
 * columns hold only the `id` of a related Equipment, Event or EquipmentZone object: writes store
 * that id or NULL, and loadFromCursor runs one extra select per non-null reference to rebuild the
 * object. The `id` column is autoincrementing, so inserts leave it out, updateAutoIncrement writes
 * the new value back, and update, delete and exists all match rows by it.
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

public final class EquipmentEvent_Table extends ModelAdapter<EquipmentEvent> {

    /**
     * Primary Key
    */
    public static final Property<Long> id = new Property<Long>(EquipmentEvent.class, "id");

    public static final Property<Long> idEquipmentEvent = new Property<Long>(EquipmentEvent.class, "idEquipmentEvent");

    public static final Property<Long> idEquipmentEventProcessedStep = new Property<Long>(EquipmentEvent.class, "idEquipmentEventProcessedStep");

    public static final Property<Long> idEquipmentEventProcessedType = new Property<Long>(EquipmentEvent.class, "idEquipmentEventProcessedType");

    public static final Property<String> nmLatitude = new Property<String>(EquipmentEvent.class, "nmLatitude");

    public static final Property<String> nmLongitude = new Property<String>(EquipmentEvent.class, "nmLongitude");

    public static final Property<Long> Equipment = new Property<Long>(EquipmentEvent.class, "Equipment");

    public static final Property<Long> Event = new Property<Long>(EquipmentEvent.class, "Event");

    public static final Property<Long> EquipmentZone = new Property<Long>(EquipmentEvent.class, "EquipmentZone");

    /**
     * Column order here matches the table and the full INSERT; getAllColumnProperties hands out
     * this same shared array, so changing an entry affects every caller.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,idEquipmentEvent,idEquipmentEventProcessedStep,idEquipmentEventProcessedType,nmLatitude,nmLongitude,Equipment,Event,EquipmentZone};

    public EquipmentEvent_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<EquipmentEvent> getModelClass() {
        return EquipmentEvent.class;
    }

    @Override
    public final EquipmentEvent newInstance() {
        return new EquipmentEvent();
    }

    @Override
    public final Property getProperty(String name) {
        // quoteIfNeeded adds backticks when they are missing, so "nmLatitude" and "`nmLatitude`"
        // both reach the same case and return nmLatitude; matching is case-sensitive, and any
        // other name throws IllegalArgumentException.
        final String nameRef = QueryBuilder.quoteIfNeeded(name);
        switch (nameRef) {
            case "`id`":  {
                return id;
            }
            case "`idEquipmentEvent`":  {
                return idEquipmentEvent;
            }
            case "`idEquipmentEventProcessedStep`":  {
                return idEquipmentEventProcessedStep;
            }
            case "`idEquipmentEventProcessedType`":  {
                return idEquipmentEventProcessedType;
            }
            case "`nmLatitude`":  {
                return nmLatitude;
            }
            case "`nmLongitude`":  {
                return nmLongitude;
            }
            case "`Equipment`":  {
                return Equipment;
            }
            case "`Event`":  {
                return Event;
            }
            case "`EquipmentZone`":  {
                return EquipmentZone;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final void updateAutoIncrement(EquipmentEvent model, Number id) {
        // Receives the row id SQLite generated after an insert; longValue accepts whatever Number
        // type the saver passes, and a null id would throw NullPointerException.
        model.id = id.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(EquipmentEvent model) {
        // Returns the boxed id, which is null for a model that has not been given an id yet.
        return model.id;
    }

    @Override
    public final ModelSaver<EquipmentEvent> createSingleModelSaver() {
        return new AutoIncrementModelSaver<EquipmentEvent>();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, EquipmentEvent model) {
        // `id` is left out so SQLite assigns it. Related objects are stored as their id only; a
        // null reference becomes SQL NULL, and a related object whose own id is null also puts
        // null.
        values.put("`idEquipmentEvent`", model.idEquipmentEvent);
        values.put("`idEquipmentEventProcessedStep`", model.idEquipmentEventProcessedStep);
        values.put("`idEquipmentEventProcessedType`", model.idEquipmentEventProcessedType);
        values.put("`nmLatitude`", model.nmLatitude);
        values.put("`nmLongitude`", model.nmLongitude);
        if (model.equipment != null) {
            values.put("`Equipment`", model.equipment.id);
        } else {
            values.putNull("`Equipment`");
        }
        if (model.event != null) {
            values.put("`Event`", model.event.id);
        } else {
            values.putNull("`Event`");
        }
        if (model.equipmentZone != null) {
            values.put("`EquipmentZone`", model.equipmentZone.id);
        } else {
            values.putNull("`EquipmentZone`");
        }
    }

    @Override
    public final void bindToContentValues(ContentValues values, EquipmentEvent model) {
        // Puts `id` first, so the ContentValues carry all nine columns when the row id must be
        // written explicitly.
        values.put("`id`", model.id);
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, EquipmentEvent model, int start) {
        // Positions are shifted by start: with start 0 they fill placeholders 1 to 8 of
        // getInsertStatementQuery, and bindToStatement passes 1 so they fill 2 to 9 after `id`.
        // The order must match the column list of those SQL strings.
        statement.bindNumberOrNull(1 + start, model.idEquipmentEvent);
        statement.bindNumberOrNull(2 + start, model.idEquipmentEventProcessedStep);
        statement.bindNumberOrNull(3 + start, model.idEquipmentEventProcessedType);
        statement.bindStringOrNull(4 + start, model.nmLatitude);
        statement.bindStringOrNull(5 + start, model.nmLongitude);
        if (model.equipment != null) {
            statement.bindNumberOrNull(6 + start, model.equipment.id);
        } else {
            statement.bindNull(6 + start);
        }
        if (model.event != null) {
            statement.bindNumberOrNull(7 + start, model.event.id);
        } else {
            statement.bindNull(7 + start);
        }
        if (model.equipmentZone != null) {
            statement.bindNumberOrNull(8 + start, model.equipmentZone.id);
        } else {
            statement.bindNull(8 + start);
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, EquipmentEvent model) {
        // getCompiledStatementQuery has nine placeholders: `id` takes position 1, and the
        // remaining eight follow through the start offset of 1.
        statement.bindNumberOrNull(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, EquipmentEvent model) {
        // Ten placeholders: positions 1 to 9 follow the SET list of getUpdateStatementQuery, and
        // position 10 repeats `id` for the WHERE clause. Because `id` is also set to its own
        // value, the row keeps its key. Adding or reordering a column means editing both this
        // method and the SQL string.
        statement.bindNumberOrNull(1, model.id);
        statement.bindNumberOrNull(2, model.idEquipmentEvent);
        statement.bindNumberOrNull(3, model.idEquipmentEventProcessedStep);
        statement.bindNumberOrNull(4, model.idEquipmentEventProcessedType);
        statement.bindStringOrNull(5, model.nmLatitude);
        statement.bindStringOrNull(6, model.nmLongitude);
        if (model.equipment != null) {
            statement.bindNumberOrNull(7, model.equipment.id);
        } else {
            statement.bindNull(7);
        }
        if (model.event != null) {
            statement.bindNumberOrNull(8, model.event.id);
        } else {
            statement.bindNull(8);
        }
        if (model.equipmentZone != null) {
            statement.bindNumberOrNull(9, model.equipmentZone.id);
        } else {
            statement.bindNull(9);
        }
        statement.bindNumberOrNull(10, model.id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, EquipmentEvent model) {
        // Fills the single `id` placeholder of getDeleteStatementQuery.
        statement.bindNumberOrNull(1, model.id);
    }

    @Override
    public final String getCreationQuery() {
        // Each foreign key points at the `id` column of the table name FlowManager returns for the
        // related class when this string is built. With NO ACTION, changing or deleting a
        // referenced row does not cascade into this table.
        return "CREATE TABLE IF NOT EXISTS `EquipmentEvent`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `idEquipmentEvent` INTEGER, `idEquipmentEventProcessedStep` INTEGER, `idEquipmentEventProcessedType` INTEGER, `nmLatitude` TEXT, `nmLongitude` TEXT, `Equipment` INTEGER, `Event` INTEGER, `EquipmentZone` INTEGER, FOREIGN KEY(`Equipment`) REFERENCES " + FlowManager.getTableName(Equipment.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`Event`) REFERENCES " + FlowManager.getTableName(Event.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`EquipmentZone`) REFERENCES " + FlowManager.getTableName(EquipmentZone.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, EquipmentEvent model) {
        // A null default makes a missing or NULL column come back as null, so "no value" stays
        // distinct from 0 in the boxed fields.
        model.id = cursor.getLongOrDefault("id", null);
        model.idEquipmentEvent = cursor.getLongOrDefault("idEquipmentEvent", null);
        model.idEquipmentEventProcessedStep = cursor.getLongOrDefault("idEquipmentEventProcessedStep", null);
        model.idEquipmentEventProcessedType = cursor.getLongOrDefault("idEquipmentEventProcessedType", null);
        model.nmLatitude = cursor.getStringOrDefault("nmLatitude");
        model.nmLongitude = cursor.getStringOrDefault("nmLongitude");
        // getColumnIndex gives -1 when the cursor lacks the column, for example in a narrower
        // projection; that case and SQL NULL both leave the reference null. Otherwise a single-row
        // select by id runs, and querySingle gives null when no row matches. Loading N rows can
        // therefore run up to 3N extra queries.
        int index_Equipment = cursor.getColumnIndex("Equipment");
        if (index_Equipment != -1 && !cursor.isNull(index_Equipment)) {
            model.equipment = SQLite.select()
                .from(Equipment.class)
                .where(Equipment_Table.id.eq(cursor.getLong(index_Equipment)))
                .querySingle();
        } else  {
            model.equipment = null;
        }
        int index_Event = cursor.getColumnIndex("Event");
        if (index_Event != -1 && !cursor.isNull(index_Event)) {
            model.event = SQLite.select()
                .from(Event.class)
                .where(Event_Table.id.eq(cursor.getLong(index_Event)))
                .querySingle();
        } else  {
            model.event = null;
        }
        int index_EquipmentZone = cursor.getColumnIndex("EquipmentZone");
        if (index_EquipmentZone != -1 && !cursor.isNull(index_EquipmentZone)) {
            model.equipmentZone = SQLite.select()
                .from(EquipmentZone.class)
                .where(EquipmentZone_Table.id.eq(cursor.getLong(index_EquipmentZone)))
                .querySingle();
        } else  {
            model.equipmentZone = null;
        }
    }

    @Override
    public final boolean exists(EquipmentEvent model, DatabaseWrapper wrapper) {
        // Returns false without querying only when id is non-null and not positive, such as 0 or
        // -1; otherwise it counts rows that match getPrimaryConditionClause.
        return ((model.id != null && model.id > 0) || model.id == null) && SQLite.selectCountOf()
        .from(EquipmentEvent.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(EquipmentEvent model) {
        OperatorGroup clause = OperatorGroup.clause();
        // Rows are identified by `id` alone; the other columns play no part in matching.
        clause.and(id.eq(model.id));
        return clause;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        // Returned without backticks, unlike getTableName.
        return "id";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Unlike getInsertStatementQuery, this form includes `id`, so the caller supplies the key,
        // which bindToStatement binds at position 1.
        return "INSERT INTO `EquipmentEvent`(`id`,`idEquipmentEvent`,`idEquipmentEventProcessedStep`,`idEquipmentEventProcessedType`,`nmLatitude`,`nmLongitude`,`Equipment`,`Event`,`EquipmentZone`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `EquipmentEvent` WHERE `id`=?";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Eight placeholders with no `id`, filled by bindToInsertStatement, so SQLite assigns the
        // key.
        return "INSERT INTO `EquipmentEvent`(`idEquipmentEvent`,`idEquipmentEventProcessedStep`,`idEquipmentEventProcessedType`,`nmLatitude`,`nmLongitude`,`Equipment`,`Event`,`EquipmentZone`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getTableName() {
        return "`EquipmentEvent`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `EquipmentEvent` SET `id`=?,`idEquipmentEvent`=?,`idEquipmentEventProcessedStep`=?,`idEquipmentEventProcessedType`=?,`nmLatitude`=?,`nmLongitude`=?,`Equipment`=?,`Event`=?,`EquipmentZone`=? WHERE `id`=?";
    }
}
