/*
 * DBFlow BaseModel holding a route's numeric id and name, with plain getters and setters and no
 * save logic of its own.
 */
package br.com.elnorel.vtr.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class Route extends BaseModel {

    Long idRoute;

    String nmRoute;


    public Long getIdRoute() {
        return idRoute;
    }

    public void setIdRoute(Long idRoute) {
        this.idRoute = idRoute;
    }

    public String getNmRoute() {
        return nmRoute;
    }

    public void setNmRoute(String nmRoute) {
        this.nmRoute = nmRoute;
    }
}
