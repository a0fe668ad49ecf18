// Stand-in written for this project for the DBFlow 4 class of this name, holding only the
// members the app uses.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * One condition of a WHERE clause.
 */
public interface SQLOperator {

    /**
     * Appends the condition to sql with a ? for each value, and adds those values to args in the
     * same order.
     */
    void appendConditionTo(StringBuilder sql, List<Object> args);
}
