/*
 * Model for one partition record with a name and two numeric fields, stored by
 * EquipmentPartition_Table, which reads and writes the package-private `id` field directly.
 */
package br.com.elnorel.vtr.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class EquipmentPartition extends BaseModel implements Serializable {


    /**
     * Package-private so the table adapter can set it; null until a row id has been assigned.
     */
    Long id;

    private Integer idEquipmentPartition;

    /**
     * Description: Nome da partição
     */
    private String nmPartition;

    /**
     * Description: id da partição
     */
    private Integer idPartition;


    public EquipmentPartition() {

    }


    public Integer getIdEquipmentPartition() {
        return idEquipmentPartition;
    }

    public void setIdEquipmentPartition(Integer idEquipmentPartition) {
        this.idEquipmentPartition = idEquipmentPartition;
    }

    public String getNmPartition() {
        return nmPartition;
    }

    public void setNmPartition(String nmPartition) {
        this.nmPartition = nmPartition;
    }

    public Integer getIdPartition() {
        return idPartition;
    }

    public void setIdPartition(Integer idPartition) {
        this.idPartition = idPartition;
    }

    @Override
    public boolean save() {
        // When there is no id yet, an insert runs first and its returned row id is kept before
        // BaseModel.save runs.
        if (id == null) {
            id = insert();
        }
        return super.save();
    }
}
