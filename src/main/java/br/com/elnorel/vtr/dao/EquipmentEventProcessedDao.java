/*
 * Shared, lazily created accessor for EquipmentEventProcessed rows through DBFlow queries. It
 * filters rows by processing step and by event state. States are compared by the EventState enum's
 * ordinal, so reordering those constants changes which stored rows each query matches.
 */
package br.com.elnorel.vtr.dao;

import br.com.elnorel.vtr.model.EquipmentEventProcessed;
import br.com.elnorel.vtr.model.EquipmentEventProcessed_Table;
import br.com.elnorel.vtr.model.enumType.EventState;
import br.com.elnorel.vtr.model.enumType.EventType;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

public class EquipmentEventProcessedDao {
    private static EquipmentEventProcessedDao dao;

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static EquipmentEventProcessedDao getIntance() {
        if (dao == null) {
            dao = new EquipmentEventProcessedDao();
        }

        return dao;
    }

    /**
     * Returns every row, unfiltered.
     */
    public List<EquipmentEventProcessed> getEquipmentEventProcessed(){
        return SQLite.select().from(EquipmentEventProcessed.class).queryList();
    }

    /**
     * The conditions are joined in order without grouping, and SQLite evaluates AND before OR. The
     * query therefore returns rows whose step is New, Received_by_car, Viewed, Received or
     * Pause_travel and whose state is not CONFIRMED.
     */
    public List<EquipmentEventProcessed> getEquipmentEventProcessedQueued(){
        return SQLite.select()
                .from(EquipmentEventProcessed.class)
                .where(EquipmentEventProcessed_Table.EquipmentEventProcessedStep.eq(EventType.New))
                .and(EquipmentEventProcessed_Table.EventState.notEq(EventState.CONFIRMED.ordinal()))
                .or(EquipmentEventProcessed_Table.EquipmentEventProcessedStep.eq(EventType.Received_by_car))
                .and(EquipmentEventProcessed_Table.EventState.notEq(EventState.CONFIRMED.ordinal()))
                .or(EquipmentEventProcessed_Table.EquipmentEventProcessedStep.eq(EventType.Viewed))
                .and(EquipmentEventProcessed_Table.EventState.notEq(EventState.CONFIRMED.ordinal()))
                .or(EquipmentEventProcessed_Table.EquipmentEventProcessedStep.eq(EventType.Received))
                .and(EquipmentEventProcessed_Table.EventState.notEq(EventState.CONFIRMED.ordinal()))
                .or(EquipmentEventProcessed_Table.EquipmentEventProcessedStep.eq(EventType.Pause_travel))
                .and(EquipmentEventProcessed_Table.EventState.notEq(EventState.CONFIRMED.ordinal()))
                .queryList();
    }

    /**
     * Returns only rows whose state ordinal equals QUEUED.
     */
    public List<EquipmentEventProcessed> getEquipmentEventQueued(){
        return SQLite.select().from(EquipmentEventProcessed.class).
                where(EquipmentEventProcessed_Table.EventState.eq(EventState.QUEUED.ordinal()))
                .queryList();
    }

    /**
     * Returns only rows whose state ordinal equals FINISH.
     */
    public List<EquipmentEventProcessed> getEquipmentEventFinish(){
        return SQLite.select().from(EquipmentEventProcessed.class).
                where(EquipmentEventProcessed_Table.EventState.eq(EventState.FINISH.ordinal()))
                .queryList();
    }

    /**
     * Because AND binds before OR, this matches On_move in any state, or On_site or observation
     * when not CONFIRMED. querySingle returns only the first such row, or null.
     */
    public EquipmentEventProcessed getEquipmentEventProcessedByDetails(){
        return SQLite.select().from(EquipmentEventProcessed.class).
                where(EquipmentEventProcessed_Table.EquipmentEventProcessedStep
                        .eq(EventType.On_move))
                .or(EquipmentEventProcessed_Table.EquipmentEventProcessedStep
                        .eq(EventType.On_site))
                .and(EquipmentEventProcessed_Table.EventState.notEq(EventState.CONFIRMED.ordinal()))
                .or(EquipmentEventProcessed_Table.EquipmentEventProcessedStep
                        .eq(EventType.observation))
                .and(EquipmentEventProcessed_Table.EventState.notEq(EventState.CONFIRMED.ordinal()))
                .querySingle();
    }
}
