package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.BooleanConverter;

/**
 * The app's DBFlow glue that FlowManager.init loads by this class name. It registers the type
 * converters the adapters take from their holder, then the app's database.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
  public GeneratedDatabaseHolder() {
    // Driver_Table and Equipment_Table read this converter in their constructors, so it must be
    // in place before the database creates them.
    typeConverters.put(Boolean.class, new BooleanConverter());
    // The definition registers itself and each of its tables with this holder as it adds its
    // model adapters.
    new ElnorelDBElnorelDB_Database(this);
  }
}
