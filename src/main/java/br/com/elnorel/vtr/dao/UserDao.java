/*
 * Shared, lazily created accessor that reads the stored User row through DBFlow.
 */
package br.com.elnorel.vtr.dao;

import br.com.elnorel.vtr.model.User;

import com.raizlabs.android.dbflow.sql.language.SQLite;

public class UserDao {
    private static UserDao dao;

    public static UserDao getIntance() {
        if (dao == null) {
            dao = new UserDao();
        }

        return dao;
    }


    public User getUser(){
        // Returns the first User row, or null when none is stored.
        return SQLite.select().from(User.class).querySingle();
    }
}
