// Stand-in written for this project for the DBFlow 4 class of this name, holding only the
// members the app uses.
package com.raizlabs.android.dbflow.converter;

/**
 * Converts a model field of type Model to the value of type DB stored in its column, and back.
 */
public abstract class TypeConverter<DB, Model> {

    public abstract DB getDBValue(Model model);

    public abstract Model getModelValue(DB data);
}
