/*
 * A DBFlow model with package-private fields, so TypeZone_Table in the same package reads and
 * writes them directly. It is also Serializable.
 */
package br.com.elnorel.vtr.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class TypeZone extends BaseModel implements Serializable {
    Long idTypeZone;
    String nmTypeZone;

    public Long getIdTypeZone() {
        return idTypeZone;
    }

    public void setIdTypeZone(Long idTypeZone) {
        this.idTypeZone = idTypeZone;
    }

    public String getNmTypeZone() {
        return nmTypeZone;
    }

    public void setNmTypeZone(String nmTypeZone) {
        this.nmTypeZone = nmTypeZone;
    }
}
