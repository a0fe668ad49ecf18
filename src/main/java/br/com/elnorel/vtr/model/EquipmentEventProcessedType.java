/*
 * Holds one row of the type lookup table: a nullable Long key and a name. The fields have package
 * access, so the table adapter in this package reads and writes them directly, bypassing the
 * accessors.
 */
package br.com.elnorel.vtr.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class EquipmentEventProcessedType extends BaseModel implements Serializable {

    /**
     * Null until assigned or loaded; a null id on insert lets SQLite choose the key.
     */
    Long idEquipmentEventProcessedType;
    String nmEquipmentEventProcessedType;

    public Long getIdEquipmentEventProcessedType() {
        return idEquipmentEventProcessedType;
    }

    public void setIdEquipmentEventProcessedType(Long idEquipmentEventProcessedType) {
        this.idEquipmentEventProcessedType = idEquipmentEventProcessedType;
    }

    public String getNmEquipmentEventProcessedType() {
        return nmEquipmentEventProcessedType;
    }

    public void setNmEquipmentEventProcessedType(String nmEquipmentEventProcessedType) {
        this.nmEquipmentEventProcessedType = nmEquipmentEventProcessedType;
    }
}
