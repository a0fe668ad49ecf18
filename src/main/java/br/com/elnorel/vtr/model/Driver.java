/*
 * Persistent driver settings: three nullable Boolean flags and a Long id, written to storage
 * through the BaseModel insert and save calls in persist.
 */
package br.com.elnorel.vtr.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class Driver extends BaseModel implements Serializable {
    /**
     * Stays null until the first persist call fills it with the value returned by insert.
     */
    Long id;

    Boolean flCloseEventInPlace;
    Boolean flCanTurnBackEvent;
    Boolean flUpdateCoordinates;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getFlCloseEventInPlace() {
        return flCloseEventInPlace;
    }

    public void setFlCloseEventInPlace(Boolean flCloseEventInPlace) {
        this.flCloseEventInPlace = flCloseEventInPlace;
    }

    public Boolean getFlCanTurnBackEvent() {
        return flCanTurnBackEvent;
    }

    public void setFlCanTurnBackEvent(Boolean flCanTurnBackEvent) {
        this.flCanTurnBackEvent = flCanTurnBackEvent;
    }

    public Boolean getFlUpdateCoordinates() {
        return flUpdateCoordinates;
    }

    public void setFlUpdateCoordinates(Boolean flUpdateCoordinates) {
        this.flUpdateCoordinates = flUpdateCoordinates;
    }

    /**
     * Inserts only when no id is known yet and keeps the returned row id, then calls save in every
     * case, so a new driver is inserted and then saved again under that id.
     */
    public void persist(){
        if(getId() == null) {
            this.id = this.insert();
        }
        this.save();
    }
}
