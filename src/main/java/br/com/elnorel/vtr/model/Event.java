package br.com.elnorel.vtr.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * The kind of alarm event. codEvent comes from the server and is not stored.
 */
public class Event extends BaseModel implements Serializable {

    Long id;

    Long idEvent;

    String nmEvent;

    String codEvent;

    public String getNmEvent() {
        return nmEvent;
    }

    public String getCodEvent() {
        return codEvent;
    }

    /**
     * Inserts only while id is null and keeps what insert() returns as id; later calls save.
     */
    public void persist() {
        if (this.id == null) {
            this.id = this.insert();
        } else {
            save();
        }
    }
}
