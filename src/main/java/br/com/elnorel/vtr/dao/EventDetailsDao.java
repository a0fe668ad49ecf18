/*
 * Shared, lazily created accessor that reads a single EquipmentEventProcessed row through DBFlow.
 */
package br.com.elnorel.vtr.dao;

import br.com.elnorel.vtr.model.EquipmentEventProcessed;

import com.raizlabs.android.dbflow.sql.language.SQLite;

public class EventDetailsDao {
    private static EventDetailsDao dao;

    public static EventDetailsDao getIntance() {
        if (dao == null) {
            dao = new EventDetailsDao();
        }

        return dao;
    }


    public EquipmentEventProcessed getEquipmentEventProcessed(){
        // There is no filter or ordering, so this returns whichever row comes first, or null when
        // the table is empty.
        return SQLite.select().from(EquipmentEventProcessed.class).querySingle();
    }
}
