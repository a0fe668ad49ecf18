/*
 * Adds two TEXT columns, nmLatitude and nmLongitude, to the EquipmentEvent table during a schema
 * upgrade; both are queued in onPreMigrate, and existing rows hold NULL in each.
 */
package br.com.elnorel.vtr.dao.migration;

import br.com.elnorel.vtr.model.EquipmentEvent;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class MigrationEquipmentEventFieldPosition extends AlterTableMigration<EquipmentEvent> {

    public MigrationEquipmentEventFieldPosition(Class<EquipmentEvent> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.TEXT, "nmLatitude");
        addColumn(SQLiteType.TEXT, "nmLongitude");
    }
}
