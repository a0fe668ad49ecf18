package br.com.elnorel.vtr.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response wrapper: a result code and text, and the processed-event types under the
 * JSON key "object".
 */
public class EquipmentEventProcessedTypes {

    Long idResult;

    String result;

    @SerializedName("object")
    List<EquipmentEventProcessedType> equipmentEventProcessedType;

    public List<EquipmentEventProcessedType> getEquipmentEventProcessedType() {
        return equipmentEventProcessedType;
    }
}
