/*
 * Adds an INTEGER column named EquipmentPartition to the Equipment table during a schema upgrade,
 * and writes a debug log entry once the column has been queued.
 */
package br.com.elnorel.vtr.dao.migration;

import android.util.Log;

import br.com.elnorel.vtr.model.Equipment;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class MigrationV6 extends AlterTableMigration<Equipment> {

    public MigrationV6(Class<Equipment> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.INTEGER, "EquipmentPartition");
        Log.d("migrate", "onPostMigrate " + "MigrationV6 ");
    }
}
