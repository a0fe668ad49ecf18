/*
 * Gson fills these fields from a JSON response by field name, except the processed-equipment list,
 * which is read from the key "object". The getters and setters only read and write the fields, and
 * any key missing from the JSON leaves its field null.
 */
package br.com.elnorel.vtr.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Events {

    Long idResult;

    String result;

    @SerializedName("object")
    List<EquipmentEventProcessed> equipmentEventProcessed;

    Boolean flHasTravelCanceled;

    public Long getIdResult() {
        return idResult;
    }

    public void setIdResult(Long idResult) {
        this.idResult = idResult;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<EquipmentEventProcessed> getEquipmentEventProcessed() {
        return equipmentEventProcessed;
    }

    public void setEquipmentEventProcessed(List<EquipmentEventProcessed> equipmentEventProcessed) {
        this.equipmentEventProcessed = equipmentEventProcessed;
    }

    public Boolean getFlHasTravelCanceled() {
        return flHasTravelCanceled;
    }

    public void setFlHasTravelCanceled(Boolean flHasTravelCanceled) {
        this.flHasTravelCanceled = flHasTravelCanceled;
    }
}
