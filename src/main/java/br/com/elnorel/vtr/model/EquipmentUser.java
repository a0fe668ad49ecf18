package br.com.elnorel.vtr.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * The person responsible for an equipment. idUser is the table's key.
 */
public class EquipmentUser extends BaseModel implements Serializable {

    Long idUser;

    String nmUser;

    String nmEmail;

    String nmPhone;

    public String getNmUser() {
        return nmUser;
    }
}
