/*
 * A DBFlow model for a row of the ClientLogin table, stored through ClientLogin_Table and
 * serializable for passing between components.
 */
package br.com.elnorel.vtr.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class ClientLogin extends BaseModel implements Serializable {
    Long id;
    Long    idClientLogin;
    String  nmClientLogin;
    String  nmPhoneExternal;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getIdClientLogin() {
        return idClientLogin;
    }

    public void setIdClientLogin(Long idClientLogin) {
        this.idClientLogin = idClientLogin;
    }

    public String getNmClientLogin() {
        return nmClientLogin;
    }

    public void setNmClientLogin(String nmClientLogin) {
        this.nmClientLogin = nmClientLogin;
    }

    public String getNmPhoneExternal() {
        return nmPhoneExternal;
    }

    public void setNmPhoneExternal(String nmPhoneExternal) {
        this.nmPhoneExternal = nmPhoneExternal;
    }




    /**
     * When id is null, insert runs first and the row id it returns is stored in id. save then runs
     * in either case, so a new model is inserted and saved again under its assigned id, while a
     * model that already has an id goes straight to save.
     */
    public void persist() {
        if (this.getId() == null) {
            this.id = this.insert();
        }

        this.save();
    }
}
