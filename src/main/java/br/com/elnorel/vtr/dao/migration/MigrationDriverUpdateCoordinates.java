/*
 * Adds an INTEGER column flUpdateCoordinates to the Driver table during a schema upgrade; it is
 * queued in onPreMigrate so the inherited migrate step issues the ALTER TABLE.
 */
package br.com.elnorel.vtr.dao.migration;

import br.com.elnorel.vtr.model.Driver;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class MigrationDriverUpdateCoordinates extends AlterTableMigration<Driver> {

    public MigrationDriverUpdateCoordinates(Class<Driver> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.INTEGER, "flUpdateCoordinates");
    }
}
