// Stand-in written for this project for the DBFlow 4 class of this name, holding only the
// members the app uses.
package com.raizlabs.android.dbflow.sql.language.property;

/**
 * A column of a table, the element type of the adapters' ALL_COLUMN_PROPERTIES.
 */
public interface IProperty {
}
