/*
 * Plain holder for a vehicle's id, model, licence plate and VehicleType, with package-private
 * fields and get/set pairs. It does not extend BaseModel, so no table mapping is shown for it.
 */
package br.com.elnorel.vtr.model;

import br.com.elnorel.vtr.model.enumType.VehicleType;

public class Vehicle {
    Long idCar;
    String nmModel;
    String nmLicensePlate;
    /**
     * Set from the VehicleType enum, and null until setVehicleType is called.
     */
    VehicleType vehicleType;

    public Long getIdCar() {
        return idCar;
    }

    public void setIdCar(Long idCar) {
        this.idCar = idCar;
    }

    public String getNmModel() {
        return nmModel;
    }

    public void setNmModel(String nmModel) {
        this.nmModel = nmModel;
    }

    public String getNmLicensePlate() {
        return nmLicensePlate;
    }

    public void setNmLicensePlate(String nmLicensePlate) {
        this.nmLicensePlate = nmLicensePlate;
    }

    public VehicleType getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(VehicleType vehicleType) {
        this.vehicleType = vehicleType;
    }
}
