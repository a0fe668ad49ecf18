/*
 * Adds a TEXT column nmDescription to the EquipmentEventProcessed table during a schema upgrade;
 * the column is queued in onPreMigrate, and existing rows hold NULL there.
 */
package br.com.elnorel.vtr.dao.migration;

import br.com.elnorel.vtr.model.EquipmentEventProcessed;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class MigrationV4EventProcessed extends AlterTableMigration<EquipmentEventProcessed> {

    public MigrationV4EventProcessed(Class<EquipmentEventProcessed> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.TEXT, "nmDescription");
    }
}
