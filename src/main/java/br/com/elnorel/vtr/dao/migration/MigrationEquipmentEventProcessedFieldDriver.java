/*
 * Adds an INTEGER column named Driver to the EquipmentEventProcessed table during a schema
 * upgrade; since no default is given, existing rows hold NULL in the new column.
 */
package br.com.elnorel.vtr.dao.migration;

import br.com.elnorel.vtr.model.EquipmentEventProcessed;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class MigrationEquipmentEventProcessedFieldDriver extends AlterTableMigration<EquipmentEventProcessed> {

    public MigrationEquipmentEventProcessedFieldDriver(Class<EquipmentEventProcessed> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.INTEGER, "Driver");

    }
}
