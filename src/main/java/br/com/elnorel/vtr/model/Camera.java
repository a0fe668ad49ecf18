/*
 * A serializable holder for an equipment id and a stream server name, with plain getters and
 * setters over package-private fields.
 */
package br.com.elnorel.vtr.model;

import java.io.Serializable;

public class Camera implements Serializable {
    Long    idEquipment;

    String  nmStreamServerLive;

    public Long getIdEquipment() {
        return idEquipment;
    }

    public void setIdEquipment(Long idEquipment) {
        this.idEquipment = idEquipment;
    }


    public String getNmStreamServerLive() {
        return nmStreamServerLive;
    }

    public void setNmStreamServerLive(String nmStreamServerLive) {
        this.nmStreamServerLive = nmStreamServerLive;
    }

}
