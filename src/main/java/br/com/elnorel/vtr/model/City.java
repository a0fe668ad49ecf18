/*
 * A storable, serializable city row whose only getter returns its name; the other fields are set
 * directly.
 */
package br.com.elnorel.vtr.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class City extends BaseModel implements Serializable {

    Long id;

    String nmCity;

    String nmUf;

    public String getNmCity() {
        return nmCity;
    }
}
