/*
 * Serializable holder pairing an equipment id with a latitude and longitude kept as strings, with
 * no persistence methods of its own.
 */
package br.com.elnorel.vtr.model;

import java.io.Serializable;

public class EquipmentCoordinate implements Serializable {

    Long idEquipment;
    /**
     * Kept as text, so whatever decimal separator arrives is stored unchanged.
     */
    String nmLatitude;
    String nmLongitude;

    public Long getIdEquipment() {
        return idEquipment;
    }

    public void setIdEquipment(Long idEquipment) {
        this.idEquipment = idEquipment;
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
}
