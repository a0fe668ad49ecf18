/*
 * Holds a vacation period made of an id, a description and start and end dates; it is persisted
 * through DBFlow's BaseModel and filled from JSON by Gson.
 */
package br.com.elnorel.vtr.model;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.Date;

import lombok.Getter;
import lombok.Setter;

public class EquipmentVacation extends BaseModel implements Serializable {

    /**
     * Left package-private so the adapter in this package can read and write it directly.
     */
    Long idEquipmentVacation;

    String nmDescription;

    /**
     * Lombok generates the accessors for both dates, the JSON key matches the field name, and the
     * adapter stores each date as TEXT.
     */
    @Getter
    @Setter
    @SerializedName(value = "startOfVacationFormatted")
    Date startOfVacationFormatted;

    @Getter
    @Setter
    @SerializedName(value = "endOfVacationFormatted")
    Date endOfVacationFormatted;

    public Long getIdEquipmentVacation() {
        return idEquipmentVacation;
    }

    public void setIdEquipmentVacation(Long idEquipmentVacation) {
        this.idEquipmentVacation = idEquipmentVacation;
    }

    public String getNmDescription() {
        return nmDescription;
    }

    public void setNmDescription(String nmDescription) {
        this.nmDescription = nmDescription;
    }
}
