package br.com.elnorel.vtr.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response wrapper: a result code and text, and the zones of an event's equipment under the
 * JSON key "object".
 */
public class EquipmentZones {

    Long idResult;

    String result;

    @SerializedName("object")
    List<EquipmentZone> equipmentZones;

    public List<EquipmentZone> getEquipmentZones() {
        return equipmentZones;
    }
}
