/*
 * Adds two INTEGER columns, EventState and SyncStatus, to the EquipmentEventProcessed table during
 * a DBFlow schema upgrade; each addColumn call queues one ALTER TABLE statement for the inherited
 * migrate step.
 */
package br.com.elnorel.vtr.dao.migration;

import br.com.elnorel.vtr.model.EquipmentEventProcessed;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class Migration1 extends AlterTableMigration<EquipmentEventProcessed> {

    public Migration1(Class<EquipmentEventProcessed> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.INTEGER, "EventState");
        addColumn(SQLiteType.INTEGER, "SyncStatus");

    }
}
