/*
 * Builds DBFlow's definition of the elnorelDB database: the constructor registers a model adapter
 * for each of 19 tables with the shared holder, then attaches schema migrations keyed by the
 * version they upgrade to. The overrides return fixed settings that the framework reads when it
 * opens the database. The version returned at the end must be at least the highest migration key,
 * or migrations keyed above it never run.
 */
package com.raizlabs.android.dbflow.config;

import br.com.elnorel.vtr.dao.ElnorelDB;
import br.com.elnorel.vtr.dao.migration.Migration1;
import br.com.elnorel.vtr.dao.migration.MigrationAddTableDriver;
import br.com.elnorel.vtr.dao.migration.MigrationCity;
import br.com.elnorel.vtr.dao.migration.MigrationDriverUpdateCoordinates;
import br.com.elnorel.vtr.dao.migration.MigrationEquipmentAccount;
import br.com.elnorel.vtr.dao.migration.MigrationEquipmentEventFieldPosition;
import br.com.elnorel.vtr.dao.migration.MigrationEquipmentEventProcessedFieldDriver;
import br.com.elnorel.vtr.dao.migration.MigrationLocale;
import br.com.elnorel.vtr.dao.migration.MigrationV4;
import br.com.elnorel.vtr.dao.migration.MigrationV4EventProcessed;
import br.com.elnorel.vtr.dao.migration.MigrationV5;
import br.com.elnorel.vtr.dao.migration.MigrationV6;
import br.com.elnorel.vtr.dao.migration.MigrationV7;
import br.com.elnorel.vtr.dao.migration.MigrationV8;
import br.com.elnorel.vtr.model.City;
import br.com.elnorel.vtr.model.City_Table;
import br.com.elnorel.vtr.model.ClientLogin_Table;
import br.com.elnorel.vtr.model.Driver;
import br.com.elnorel.vtr.model.DriverWorkRecordType_Table;
import br.com.elnorel.vtr.model.DriverWorkRecord_Table;
import br.com.elnorel.vtr.model.Driver_Table;
import br.com.elnorel.vtr.model.Equipment;
import br.com.elnorel.vtr.model.EquipmentEvent;
import br.com.elnorel.vtr.model.EquipmentEventProcessed;
import br.com.elnorel.vtr.model.EquipmentEventProcessedStep_Table;
import br.com.elnorel.vtr.model.EquipmentEventProcessedType_Table;
import br.com.elnorel.vtr.model.EquipmentEventProcessed_Table;
import br.com.elnorel.vtr.model.EquipmentEvent_Table;
import br.com.elnorel.vtr.model.EquipmentPartition_Table;
import br.com.elnorel.vtr.model.EquipmentUser_Table;
import br.com.elnorel.vtr.model.EquipmentVacation_Table;
import br.com.elnorel.vtr.model.EquipmentZone_Table;
import br.com.elnorel.vtr.model.Equipment_Table;
import br.com.elnorel.vtr.model.Event_Table;
import br.com.elnorel.vtr.model.Locale;
import br.com.elnorel.vtr.model.Locale_Table;
import br.com.elnorel.vtr.model.Route_Table;
import br.com.elnorel.vtr.model.TypeZone_Table;
import br.com.elnorel.vtr.model.User_Table;

/**
 * DBFlow definition of the elnorelDB database. It registers one model adapter per table and the
 * schema migrations, and fixes the name and version that drive upgrades.
 */
public final class ElnorelDBElnorelDB_Database extends DatabaseDefinition {
  /**
   * Creates an instance of the database linked to {@link ElnorelDB},
   * but not open.
   */
  public ElnorelDBElnorelDB_Database(DatabaseHolder holder) {
    // Each adapter gets this definition as its owner and is also registered with the holder, so
    // the holder can resolve the table for its model class.
    addModelAdapter(new City_Table(this), holder);
    addModelAdapter(new ClientLogin_Table(this), holder);
    addModelAdapter(new DriverWorkRecordType_Table(this), holder);
    addModelAdapter(new DriverWorkRecord_Table(this), holder);
    // Unlike most adapters, this one and the Equipment adapter also take the holder as a
    // constructor argument.
    addModelAdapter(new Driver_Table(holder, this), holder);
    addModelAdapter(new EquipmentEventProcessedStep_Table(this), holder);
    addModelAdapter(new EquipmentEventProcessedType_Table(this), holder);
    addModelAdapter(new EquipmentEventProcessed_Table(this), holder);
    addModelAdapter(new EquipmentEvent_Table(this), holder);
    addModelAdapter(new EquipmentPartition_Table(this), holder);
    addModelAdapter(new EquipmentUser_Table(this), holder);
    addModelAdapter(new EquipmentVacation_Table(this), holder);
    addModelAdapter(new EquipmentZone_Table(this), holder);
    addModelAdapter(new Equipment_Table(holder, this), holder);
    addModelAdapter(new Event_Table(this), holder);
    addModelAdapter(new Locale_Table(this), holder);
    addModelAdapter(new Route_Table(this), holder);
    addModelAdapter(new TypeZone_Table(this), holder);
    addModelAdapter(new User_Table(this), holder);

    // The number is the target version. Opening a database stored at version 8 with version 10
    // runs the entries keyed 9 and 10 and skips those keyed 8 or lower.
    addMigration(10, new MigrationDriverUpdateCoordinates(Driver.class));
    // Several migrations can share one target version; all three entries keyed 9 run in the same
    // upgrade step.
    addMigration(9, new MigrationEquipmentEventProcessedFieldDriver(EquipmentEventProcessed.class));
    addMigration(9, new MigrationEquipmentEventFieldPosition(EquipmentEvent.class));
    addMigration(9, new MigrationAddTableDriver(Driver.class));
    addMigration(8, new MigrationV8(EquipmentEventProcessed.class));
    addMigration(7, new MigrationV7());
    addMigration(6, new MigrationV6(Equipment.class));
    addMigration(5, new MigrationV5());
    addMigration(4, new MigrationV4EventProcessed(EquipmentEventProcessed.class));
    addMigration(4, new MigrationV4(Equipment.class));
    addMigration(3, new MigrationEquipmentAccount(Equipment.class));
    addMigration(3, new MigrationLocale(Locale.class));
    addMigration(3, new MigrationCity(City.class));
    // The lowest key is 2, so a database created at version 1 runs every entry when it is upgraded
    // to the current version.
    addMigration(2, new Migration1(EquipmentEventProcessed.class));

  }

  /**
   * Links this generated definition back to the annotated database class it was built from.
   */
  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return ElnorelDB.class;
  }

  /**
   * Returning false means foreign key enforcement is not switched on when the connection opens.
   */
  @Override
  public final boolean isForeignKeysSupported() {
    return false;
  }

  /**
   * Returning false skips the integrity check on open.
   */
  @Override
  public final boolean areConsistencyChecksEnabled() {
    return false;
  }

  /**
   * Returning false means no backup copy of the database file is kept.
   */
  @Override
  public final boolean backupEnabled() {
    return false;
  }

  /**
   * Used to build the database file name, so changing it points the app at a different, empty
   * database.
   */
  @Override
  public final String getDatabaseName() {
    return "elnorelDB";
  }

  /**
   * Must be raised above 10 whenever a migration is added with a higher key, or that migration is
   * never applied.
   */
  @Override
  public final int getDatabaseVersion() {
    return 10;
  }
}
