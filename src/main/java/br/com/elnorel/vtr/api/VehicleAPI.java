/*
 * Reads and saves vehicles through the shared client; the vehicle list is decoded by
 * VehicleListDeserializer, which is registered for List<Vehicle> in ElnorelApiServer.
 */
package br.com.elnorel.vtr.api;

import br.com.elnorel.vtr.model.Vehicle;

import java.util.List;

import retrofit2.Callback;

public class VehicleAPI {

    public static void getVehicles(Callback<List<Vehicle>> callback) {
        ElnorelApiServer.getApiServer().vehicles().enqueue(callback);
    }

    public static void setVehicles(Vehicle vehicle, Callback<Void> callback) {
        ElnorelApiServer.getApiServer().setVehicle(vehicle).enqueue(callback);
    }
}
