/*
 * Maps User to the `User` table: the id column is read and written through getIdResult and
 * setIdResult, and the six text columns through their same-named getters and setters. Unlike the
 * Route and TypeZone adapters, it goes through accessor methods rather than fields. The id is
 * supplied by the model on insert, since nothing here handles auto-increment. Each bind method
 * fills a query string below by position, so adding a column means updating the property list,
 * getProperty, every bind method, loadFromCursor and each query string together. exists and delete
 * both find the row by id alone.
 */
package br.com.elnorel.vtr.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Table class for {@link User}.
 */
public final class User_Table extends ModelAdapter<User> {

    /**
     * Type {@link java.lang.Long}; primary key
     */
    public static final Property<Long> id =
            new Property<>(User.class, "id");

    /**
     * Type {@link java.lang.String}
     */
    public static final Property<String> nmUserMobile =
            new Property<>(User.class, "nmUserMobile");

    /**
     * Type {@link java.lang.String}
     */
    public static final Property<String> nmEmail =
            new Property<>(User.class, "nmEmail");

    /**
     * Type {@link java.lang.String}
     */
    public static final Property<String> nmPhone =
            new Property<>(User.class, "nmPhone");

    /**
     * Type {@link java.lang.String}
     */
    public static final Property<String> nmPhone2 =
            new Property<>(User.class, "nmPhone2");

    /**
     * Type {@link java.lang.String}
     */
    public static final Property<String> username =
            new Property<>(User.class, "username");

    /**
     * Type {@link java.lang.String}
     */
    public static final Property<String> password =
            new Property<>(User.class, "password");

    /**
     * Seven properties in table order. The index of each plus one equals its placeholder position
     * in the insert strings.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES =
            {id, nmUserMobile, nmEmail, nmPhone, nmPhone2, username, password};

    public User_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<User> getModelClass() {
        return User.class;
    }

    @Override
    public final User newInstance() {
        return new User();
    }

    @Override
    public final Property getProperty(String name) {
        // After backtick quoting, "nmEmail" and "`nmEmail`" both match. Any name outside the seven
        // columns throws IllegalArgumentException.
        name = QueryBuilder.quoteIfNeeded(name);
        switch (name) {
            case "`id`": {
                return id;
            }
            case "`nmUserMobile`": {
                return nmUserMobile;
            }
            case "`nmEmail`": {
                return nmEmail;
            }
            case "`nmPhone`": {
                return nmPhone;
            }
            case "`nmPhone2`": {
                return nmPhone2;
            }
            case "`username`": {
                return username;
            }
            case "`password`": {
                return password;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, User model) {
        // The id column takes getIdResult, so a null result stores NULL as the key.
        values.put("`id`", model.getIdResult());
        values.put("`nmUserMobile`", model.getNmUserMobile());
        values.put("`nmEmail`", model.getNmEmail());
        values.put("`nmPhone`", model.getNmPhone());
        values.put("`nmPhone2`", model.getNmPhone2());
        values.put("`username`", model.getUsername());
        values.put("`password`", model.getPassword());
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, User model, int start) {
        // Positions run from 1 + start to 7 + start in table order. With start 0 they fill the
        // seven ? of getCompiledStatementQuery, with id at 1 and password at 7.
        statement.bindNumberOrNull(1 + start, model.getIdResult());
        statement.bindStringOrNull(2 + start, model.getNmUserMobile());
        statement.bindStringOrNull(3 + start, model.getNmEmail());
        statement.bindStringOrNull(4 + start, model.getNmPhone());
        statement.bindStringOrNull(5 + start, model.getNmPhone2());
        statement.bindStringOrNull(6 + start, model.getUsername());
        statement.bindStringOrNull(7 + start, model.getPassword());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, User model) {
        // Positions 1 to 7 fill the SET list in the same order as the insert.
        statement.bindNumberOrNull(1, model.getIdResult());
        statement.bindStringOrNull(2, model.getNmUserMobile());
        statement.bindStringOrNull(3, model.getNmEmail());
        statement.bindStringOrNull(4, model.getNmPhone());
        statement.bindStringOrNull(5, model.getNmPhone2());
        statement.bindStringOrNull(6, model.getUsername());
        statement.bindStringOrNull(7, model.getPassword());
        // Position 8 is the WHERE id, bound from the same getIdResult as position 1, so the id is
        // rewritten with its own value.
        statement.bindNumberOrNull(8, model.getIdResult());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, User model) {
        // The single ? of the delete statement takes the id.
        statement.bindNumberOrNull(1, model.getIdResult());
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, User model) {
        // Each column is read by name and passed through a setter. A missing or NULL id becomes
        // null, and missing text columns become null.
        model.setIdResult(cursor.getLongOrDefault("id", null));
        model.setNmUserMobile(cursor.getStringOrDefault("nmUserMobile"));
        model.setNmEmail(cursor.getStringOrDefault("nmEmail"));
        model.setNmPhone(cursor.getStringOrDefault("nmPhone"));
        model.setNmPhone2(cursor.getStringOrDefault("nmPhone2"));
        model.setUsername(cursor.getStringOrDefault("username"));
        model.setPassword(cursor.getStringOrDefault("password"));
    }

    @Override
    public final boolean exists(User model, DatabaseWrapper wrapper) {
        // Always queries. It is true when at least one row has id equal to getIdResult.
        return SQLite.selectCountOf()
            .from(User.class).where(getPrimaryConditionClause(model))
            .hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(User model) {
        OperatorGroup clause = OperatorGroup.clause();
        // The key condition uses the same getIdResult value that delete and update bind.
        clause.and(id.eq(model.getIdResult()));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `User`(`id`,`nmUserMobile`,`nmEmail`,`nmPhone`,`nmPhone2`,`username`,`password`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // All seven columns are nullable, and id is the primary key through a table constraint.
        return "CREATE TABLE IF NOT EXISTS `User`(`id` INTEGER, `nmUserMobile` TEXT, `nmEmail` TEXT, `nmPhone` TEXT, `nmPhone2` TEXT, `username` TEXT, `password` TEXT, PRIMARY KEY(`id`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `User` WHERE `id`=?";
    }

    @Override
    public final String getTableName() {
        return "`User`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Eight placeholders: seven SET values and the WHERE id, matching bindToUpdateStatement.
        return "UPDATE `User` SET `id`=?,`nmUserMobile`=?,`nmEmail`=?,`nmPhone`=?,`nmPhone2`=?,`username`=?,`password`=? WHERE `id`=?";
    }
}
