/*
 * Adds four TEXT columns, nmComplement, nmReference, nmDistrict and nmPostalCode, to the Locale
 * table during a schema upgrade; they are queued in this order, and existing rows hold NULL in
 * each.
 */
package br.com.elnorel.vtr.dao.migration;

import br.com.elnorel.vtr.model.Locale;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class MigrationLocale extends AlterTableMigration<Locale> {

    public MigrationLocale(Class<Locale> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.TEXT, "nmComplement");
        addColumn(SQLiteType.TEXT, "nmReference");
        addColumn(SQLiteType.TEXT, "nmDistrict");
        addColumn(SQLiteType.TEXT, "nmPostalCode");
    }
}
