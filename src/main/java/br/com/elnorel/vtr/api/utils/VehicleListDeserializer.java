/*
 * Builds a list of Vehicle objects from a JSON envelope whose "object" member is an array. For
 * each element it copies the id, model and license plate, and it maps the nested carType name to a
 * VehicleType constant.
 */
package br.com.elnorel.vtr.api.utils;

import br.com.elnorel.vtr.model.Vehicle;
import br.com.elnorel.vtr.model.enumType.VehicleType;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class VehicleListDeserializer implements JsonDeserializer<List<Vehicle>> {
    @Override
    public List<Vehicle> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        List<Vehicle> vehicles = new ArrayList<>();
        // Each element must be a JSON object. An empty array yields an empty list.
        for (JsonElement jsonElement : json.getAsJsonObject().get("object").getAsJsonArray()) {
            Vehicle vehicle = new Vehicle();
            JsonObject item = jsonElement.getAsJsonObject();

            vehicle.setIdCar(item.get("idCar").getAsLong());
            vehicle.setNmModel(item.get("nmModel").getAsString());
            vehicle.setNmLicensePlate(item.get("nmLicensePlate").getAsString());

            // nmCarType must equal a VehicleType constant name exactly, case included; otherwise
            // valueOf throws IllegalArgumentException and no list is returned.
            VehicleType vehicleType = VehicleType.valueOf(item.getAsJsonObject("carType").get("nmCarType").getAsString());

            vehicle.setVehicleType(vehicleType);
            vehicles.add(vehicle);
        }

        return vehicles;
    }
}
