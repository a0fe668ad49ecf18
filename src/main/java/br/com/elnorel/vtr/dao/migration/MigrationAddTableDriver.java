/*
 * A DBFlow alter-table migration bound to the Driver table that queues no column changes of its
 * own.
 */
package br.com.elnorel.vtr.dao.migration;

import br.com.elnorel.vtr.model.Driver;

import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class MigrationAddTableDriver extends AlterTableMigration<Driver> {

    public MigrationAddTableDriver(Class<Driver> table) {
        super(table);
    }

}
