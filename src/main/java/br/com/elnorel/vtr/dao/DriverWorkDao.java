/*
 * Shared, lazily created accessor that reads a DriverWorkRecord row through DBFlow.
 */
package br.com.elnorel.vtr.dao;

import br.com.elnorel.vtr.model.DriverWorkRecord;

import com.raizlabs.android.dbflow.sql.language.SQLite;

public class DriverWorkDao {
    private static DriverWorkDao dao;

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static DriverWorkDao getIntance() {
        if (dao == null) {
            dao = new DriverWorkDao();
        }

        return dao;
    }


    public DriverWorkRecord getTimeRegister(){
       // Returns one row with no ordering given, or null when the table is empty.
       return SQLite.select().from(DriverWorkRecord.class).querySingle();
    }
}
