/*
 * Adds a TEXT column nmUf to the City table during a schema upgrade, matching the nmUf column that
 * City_Table reads and writes.
 */
package br.com.elnorel.vtr.dao.migration;

import br.com.elnorel.vtr.model.City;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class MigrationCity extends AlterTableMigration<City> {

    public MigrationCity(Class<City> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.TEXT, "nmUf");
    }
}
