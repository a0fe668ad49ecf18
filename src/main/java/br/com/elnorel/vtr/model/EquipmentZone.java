/*
 * Holds a zone record (two identifiers, a name, a code, a linked camera and type, and the owning
 * equipment id) and saves itself through DBFlow's BaseModel.
 */
package br.com.elnorel.vtr.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class EquipmentZone extends BaseModel implements Serializable {

    /**
     * The row key used by persist; it is separate from idEquipmentZone, which persist never reads.
     */
    Long id;

    Long idEquipmentZone;

    String nmZone;

    Camera camera;

    Long codZone;

    TypeZone typeZone;

    Long equipmentIdEquipment;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getIdEquipmentZone() {
        return idEquipmentZone;
    }

    public void setIdEquipmentZone(Long idEquipmentZone) {
        this.idEquipmentZone = idEquipmentZone;
    }

    public String getNmZone() {
        return nmZone;
    }

    public void setNmZone(String nmZone) {
        this.nmZone = nmZone;
    }

    public Camera getCamera() {
        return camera;
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    public Long getCodZone() {
        return codZone;
    }

    public void setCodZone(Long codZone) {
        this.codZone = codZone;
    }

    public TypeZone getTypeZone() {
        return typeZone;
    }

    public void setTypeZone(TypeZone typeZone) {
        this.typeZone = typeZone;
    }

    public Long getEquipmentIdEquipment() {
        return equipmentIdEquipment;
    }

    public void setEquipmentIdEquipment(Long equipmentIdEquipment) {
        this.equipmentIdEquipment = equipmentIdEquipment;
    }

    /**
     * A null id is treated as never stored: the object inserts itself and keeps the row id that
     * insert returns. Otherwise it calls save. Calling persist twice on a new object therefore
     * inserts on the first call and takes the save branch on the second.
     */
    public void persist() {
        if (this.getId() == null) {
            this.id = this.insert();
        } else {
            save();
        }
    }
}
