/*
 * Adds an INTEGER column named ClientLogin to the EquipmentEventProcessed table during a schema
 * upgrade and logs a debug entry after queuing it; existing rows hold NULL in the new column.
 */
package br.com.elnorel.vtr.dao.migration;

import android.util.Log;

import br.com.elnorel.vtr.model.EquipmentEventProcessed;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class MigrationV8 extends AlterTableMigration<EquipmentEventProcessed> {

    public MigrationV8(Class<EquipmentEventProcessed> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.INTEGER, "ClientLogin");
        Log.d("migrate", "onPostMigrate " + "MigrationV8 ");
    }
}
