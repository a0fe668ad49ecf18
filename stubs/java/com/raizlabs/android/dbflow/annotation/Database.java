// Stand-in written for this project for the DBFlow 4 class of this name, holding only the
// members the app uses.
package com.raizlabs.android.dbflow.annotation;

/**
 * Marks the class that names a database and its schema version. The stand-in reads nothing from
 * it: the generated definition (ElnorelDBElnorelDB_Database) carries the same name and version.
 */
public @interface Database {
    String name();

    int version();
}
