/*
 * Represents an equipment event record that links an Equipment, an Event and an EquipmentZone,
 * plus a nested list of further equipment events read from JSON. persist saves the linked objects
 * first, each through its own persist, then inserts this row when idEquipmentEvent is unset or
 * saves it otherwise. The nested equipmentEvents list is not written by persist.
 */
package br.com.elnorel.vtr.model;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.List;

public class EquipmentEvent extends BaseModel implements Serializable {

    /**
     * persist never touches this field; its insert-or-save choice depends on idEquipmentEvent
     * instead.
     */
    Long id;
    /**
     * Kept as received text; nothing here parses it.
     */
    String dtEvent;
    Long idEquipmentEvent;


    Long idEquipmentEventProcessedStep;

    Long idEquipmentEventProcessedType;

    String nmDescription;

    Equipment equipment;

    Event event;

    EquipmentZone equipmentZone;

    /**
     * Filled from the JSON key equipmentEvents. persist does not save these children.
     */
    @SerializedName("equipmentEvents")
    List<EquipmentEvent> equipmentEvents;

    String nmLatitude;
    String nmLongitude;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

        public Long getIdEquipmentEvent() {
        return idEquipmentEvent;
    }

    public void setIdEquipmentEvent(Long idEquipmentEvent) {
        this.idEquipmentEvent = idEquipmentEvent;
    }

    public Long getIdEquipmentEventProcessedStep() {
        return idEquipmentEventProcessedStep;
    }

    public void setIdEquipmentEventProcessedStep(Long idEquipmentEventProcessedStep) {
        this.idEquipmentEventProcessedStep = idEquipmentEventProcessedStep;
    }

    public Long getIdEquipmentEventProcessedType() {
        return idEquipmentEventProcessedType;
    }

    public void setIdEquipmentEventProcessedType(Long idEquipmentEventProcessedType) {
        this.idEquipmentEventProcessedType = idEquipmentEventProcessedType;
    }

    public Equipment getEquipment() {
        return equipment;
    }

    public void setEquipment(Equipment equipment) {
        this.equipment = equipment;
    }

    public Event getEvent() {
        return event;
    }

    public void setEvent(Event event) {
        this.event = event;
    }

    public EquipmentZone getEquipmentZone() {
        return equipmentZone;
    }

    public void setEquipmentZone(EquipmentZone equipmentZone) {
        this.equipmentZone = equipmentZone;
    }

    public String getNmDescription() {
        return nmDescription;
    }

    public void setNmDescription(String nmDescription) {
        this.nmDescription = nmDescription;
    }

    public String getNmLatitude() {
        return nmLatitude;
    }

    public void setNmLatitude(String nmLatitude) {
        this.nmLatitude = nmLatitude;
    }

    public String getNmLongitude() {
        return nmLongitude;
    }

    public void setNmLongitude(String nmLongitude) {
        this.nmLongitude = nmLongitude;
    }

    public void persist() {
        // The linked objects are written before this row, in the order equipment, event, zone.
        if (this.equipment != null) {
            this.equipment.persist();
        }

        if (this.event != null) {
            this.event.persist();
        }

        if (this.equipmentZone != null) {
            this.equipmentZone.persist();
        }

        // insert's returned row id is stored in idEquipmentEvent, so a second persist call on the
        // same object takes the save branch.
        if (this.getIdEquipmentEvent() == null){
            this.idEquipmentEvent = this.insert();
        } else {
            this.save();
        }
    }

    public List<EquipmentEvent> getEquipmentEvents() {
        return equipmentEvents;
    }

    public void setEquipmentEvents(List<EquipmentEvent> equipmentEvents) {
        this.equipmentEvents = equipmentEvents;
    }

    public String getDtEvent() {
        return dtEvent;
    }

    public void setDtEvent(String dtEvent) {
        this.dtEvent = dtEvent;
    }
}
