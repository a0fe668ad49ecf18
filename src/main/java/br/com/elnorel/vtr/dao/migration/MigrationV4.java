/*
 * Adds three INTEGER columns, flGun, flDog and flKeysOnLocale, and one TEXT column, nmTaticalNote,
 * to the Equipment table during a schema upgrade; existing rows start with NULL in all four.
 */
package br.com.elnorel.vtr.dao.migration;

import br.com.elnorel.vtr.model.Equipment;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class MigrationV4 extends AlterTableMigration<Equipment> {

    public MigrationV4(Class<Equipment> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.INTEGER, "flGun");
        addColumn(SQLiteType.INTEGER, "flDog");
        addColumn(SQLiteType.INTEGER, "flKeysOnLocale");
        addColumn(SQLiteType.TEXT, "nmTaticalNote");
    }
}
