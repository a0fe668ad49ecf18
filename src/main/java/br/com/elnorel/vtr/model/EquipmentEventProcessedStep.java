/*
 * Processing step with a numeric id and a name. persist is a plain save, matching the persist call
 * that the processed-event model makes.
 */
package br.com.elnorel.vtr.model;

import br.com.elnorel.vtr.model.enumType.EventType;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class EquipmentEventProcessedStep extends BaseModel implements Serializable {

    /**
     * New steps start at EventType.Received_by_car instead of null, so a step saved without
     * setIdEquipmentEventProcessedStep keeps that id.
     */
    Long idEquipmentEventProcessedStep = EventType.Received_by_car;

    String nmEquipmentEventProcessedStep;

    public Long getIdEquipmentEventProcessedStep() {
        return idEquipmentEventProcessedStep;
    }

    public void setIdEquipmentEventProcessedStep(Long idEquipmentEventProcessedStep) {
        this.idEquipmentEventProcessedStep = idEquipmentEventProcessedStep;
    }

    public String getNmEquipmentEventProcessedStep() {
        return nmEquipmentEventProcessedStep;
    }

    public void setNmEquipmentEventProcessedStep(String nmEquipmentEventProcessedStep) {
        this.nmEquipmentEventProcessedStep = nmEquipmentEventProcessedStep;
    }

    public void persist() {
        this.save();
    }
}
