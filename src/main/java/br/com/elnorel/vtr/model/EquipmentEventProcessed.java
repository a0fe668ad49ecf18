/*
 * Records how an equipment event was processed. It holds the event, the processing step, an
 * optional equipment vacation, client login and driver, an event state and a sync flag. Its save
 * override inserts this row first when idEquipmentEventProcessed is null, then cascades to each
 * non-null related object, using persist for the event and step and save for the rest. It ends
 * with BaseModel's own save.
 */
package br.com.elnorel.vtr.model;

import br.com.elnorel.vtr.model.enumType.EventState;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class EquipmentEventProcessed extends BaseModel implements Serializable {

    Long idEquipmentEventProcessed;

    EquipmentEvent equipmentEvent;

    Long id;

    EquipmentEventProcessedStep equipmentEventProcessedStep;

    /**
     * -1 marks an unset state. Any other value is an EventState ordinal, so reordering that enum's
     * constants changes the meaning of stored numbers.
     */
    protected int eventState = -1;

    /**
     * Starts false for each new object; only setSyncStatus changes it here.
     */
    private boolean syncStatus = false;

    String nmDescription;

    boolean flEquipmentVacation;

    EquipmentVacation equipmentVacation;

    @SerializedName("clientLogin")
    ClientLogin clientLogin;

    Driver driver;

    public Long getIdEquipmentEventProcessed() {
        return idEquipmentEventProcessed;
    }

    public void setIdEquipmentEventProcessed(Long idEquipmentEventProcessed) {
        this.idEquipmentEventProcessed = idEquipmentEventProcessed;
    }

    public EquipmentEvent getEquipmentEvent() {
        return equipmentEvent;
    }

    public void setEquipmentEvent(EquipmentEvent equipmentEvent) {
        this.equipmentEvent = equipmentEvent;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public EquipmentEventProcessedStep getEquipmentEventProcessedStep() {
        return equipmentEventProcessedStep;
    }

    public void setEquipmentEventProcessedStep(EquipmentEventProcessedStep equipmentEventProcessedStep) {
        this.equipmentEventProcessedStep = equipmentEventProcessedStep;
    }

    public EventState getEventState() {
        // Converts the stored int through EventState.from, including the -1 default.
        return EventState.from(eventState);
    }

    public void setEventState(EventState st) {
        // st must not be null, since ordinal is called on it.
        eventState = st.ordinal();
    }

    public boolean isSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(boolean syncStatus) {
        this.syncStatus = syncStatus;
    }

    public boolean isFlEquipmentVacation() {
        return flEquipmentVacation;
    }

    public void setFlEquipmentVacation(boolean flEquipmentVacation) {
        this.flEquipmentVacation = flEquipmentVacation;
    }

    public EquipmentVacation getEquipmentVacation() {
        return equipmentVacation;
    }

    public void setEquipmentVacation(EquipmentVacation equipmentVacation) {
        this.equipmentVacation = equipmentVacation;
    }

    public String getNmDescription() {
        return nmDescription;
    }

    public void setNmDescription(String nmDescription) {
        this.nmDescription = nmDescription;
    }

    public ClientLogin getClientLogin() {
        return clientLogin;
    }

    public void setClientLogin(ClientLogin clientLogin) {
        this.clientLogin = clientLogin;
    }

    public Driver getDriver() {
        return driver;
    }

    public void setDriver(Driver driver) {
        this.driver = driver;
    }

    @Override
    public boolean save() {

        if (this.getIdEquipmentEventProcessed() == null) {
            // The returned row id is kept, so a later save call on the same object skips this
            // insert.
            this.idEquipmentEventProcessed = this.insert();
        }

        if (this.equipmentEvent != null){
            this.equipmentEvent.persist();
        }

        if (this.equipmentEventProcessedStep != null){
            this.equipmentEventProcessedStep.persist();
        }

        if (this.equipmentVacation != null){
            this.equipmentVacation.save();
        }

        if (this.clientLogin != null){
            this.clientLogin.save();
        }

        if (this.driver != null){
            this.driver.save();
        }

        // Called after the cascades, so this row is written last.
        return super.save();
    }
}
