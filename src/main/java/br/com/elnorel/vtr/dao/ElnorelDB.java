package br.com.elnorel.vtr.dao;

import com.raizlabs.android.dbflow.annotation.Database;

/**
 * Declares the DBFlow database, with its name and version taken from the constants below.
 */
@Database(name = ElnorelDB.NAME, version = ElnorelDB.VERSION)
public class ElnorelDB {

    public static final String NAME = "elnorelDB";
    public static final int VERSION = 10;
}
