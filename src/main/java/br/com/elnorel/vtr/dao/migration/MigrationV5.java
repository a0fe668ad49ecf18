/*
 * Creates the EquipmentPartition table with raw SQL during a schema upgrade, logging the statement
 * at debug level before running it.
 */
package br.com.elnorel.vtr.dao.migration;

import android.util.Log;

import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class MigrationV5 extends BaseMigration {
    @Override
    public void migrate(DatabaseWrapper database) {
        // IF NOT EXISTS turns the statement into a no-op when the table is already present.
        // Because id is declared INT(11) rather than INTEGER, it is not a rowid alias, so every
        // insert must supply it.
        String SQLITE_TABLE_EQUIPMENT_PARTITION =
                "CREATE TABLE IF NOT EXISTS " +
                        "EquipmentPartition" + " (" +
                        "   `id` INT(11) NOT NULL," +
                        "   `idEquipmentPartition` INT(11) NULL DEFAULT NULL," +
                        "   `nmPartition` VARCHAR(45) NULL DEFAULT NULL," +
                        "   `idPartition` INT(11) NULL DEFAULT NULL," +
                        "                 PRIMARY KEY (`id`))";

        Log.d("migrate", "migrate " + SQLITE_TABLE_EQUIPMENT_PARTITION);
        database.execSQL(SQLITE_TABLE_EQUIPMENT_PARTITION);
    }

}
