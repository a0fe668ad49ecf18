/*
 * Sends a position fix, either a Coordinate or an EquipmentCoordinate, to the same setCoordinates
 * endpoint.
 */
package br.com.elnorel.vtr.api;

import br.com.elnorel.vtr.model.Coordinate;
import br.com.elnorel.vtr.model.EquipmentCoordinate;

import retrofit2.Callback;

public class CoordinatesAPI {

    public static void setCoordinates(Coordinate coordinate, Callback<Void> callback) {
        ElnorelAPI api = ElnorelApiServer.getApiServer();
        // When no client exists and no user is stored, nothing is sent and the callback never
        // runs.
        if (api != null) {
            api.setCoordinates(coordinate).enqueue(callback);
        }
    }

    public static void setCoordinates(EquipmentCoordinate coordinate, Callback<Void> callback) {
        ElnorelAPI api = ElnorelApiServer.getApiServer();
        if (api != null) {
            api.setCoordinates(coordinate).enqueue(callback);
        }
    }
}
