/*
 * Shared, lazily created accessor that loads all EquipmentEventProcessedType rows through DBFlow.
 */
package br.com.elnorel.vtr.dao;

import br.com.elnorel.vtr.model.EquipmentEventProcessedType;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

public class EquipmentEventProcessedTypeDao {
    private static EquipmentEventProcessedTypeDao dao;

    public static EquipmentEventProcessedTypeDao getIntance() {
        if (dao == null) {
            dao = new EquipmentEventProcessedTypeDao();
        }

        return dao;
    }

    public List<EquipmentEventProcessedType> getEquipmentEventProcessedType(){
        // Returns all rows unfiltered; an empty table gives an empty list.
        return SQLite.select().from(EquipmentEventProcessedType.class).queryList();
    }
}
