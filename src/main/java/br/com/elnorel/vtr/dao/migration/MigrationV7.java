/*
 * Creates the ClientLogin table with raw SQL during a schema upgrade, logging the statement at
 * debug level before running it.
 */
package br.com.elnorel.vtr.dao.migration;

import android.util.Log;

import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class MigrationV7 extends BaseMigration {
    @Override
    public void migrate(DatabaseWrapper database) {
        // If the table was already created from ClientLogin_Table's creation query, IF NOT EXISTS
        // leaves that definition, with its AUTOINCREMENT id, in place; otherwise id is a plain
        // INT(11) key that inserts must supply.
        String SQLITE_TABLE_CLIENT_LOGIN =
                "CREATE TABLE IF NOT EXISTS " +
                        "ClientLogin" + " (" +
                        "   `id` INT(11) NOT NULL," +
                        "   `idClientLogin` INT(11) NULL DEFAULT NULL," +
                        "   `nmClientLogin` VARCHAR(45) NULL DEFAULT NULL," +
                        "   `nmPhoneExternal` VARCHAR(45) NULL DEFAULT NULL," +
                        "                 PRIMARY KEY (`id`)) ";
        Log.d("migrate", "migrate " + SQLITE_TABLE_CLIENT_LOGIN);
        database.execSQL(SQLITE_TABLE_CLIENT_LOGIN);
    }

}
