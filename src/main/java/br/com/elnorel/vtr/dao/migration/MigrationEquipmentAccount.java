/*
 * Adds a TEXT column nmAccount to the Equipment table during a schema upgrade, queued in
 * onPreMigrate before the inherited migrate step alters the table.
 */
package br.com.elnorel.vtr.dao.migration;

import br.com.elnorel.vtr.model.Equipment;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class MigrationEquipmentAccount extends AlterTableMigration<Equipment> {

    public MigrationEquipmentAccount(Class<Equipment> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.TEXT, "nmAccount");
    }
}
