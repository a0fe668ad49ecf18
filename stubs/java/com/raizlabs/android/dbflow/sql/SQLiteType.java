// Stand-in written for this project for the DBFlow 4 class of this name, holding only the
// members the app uses.
package com.raizlabs.android.dbflow.sql;

/**
 * Column types a migration can add. The name is the SQL type.
 */
public enum SQLiteType {
    INTEGER,
    TEXT
}
