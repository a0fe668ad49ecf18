/*
 * Turns a JSON envelope whose "object" member is an array into a list of Route objects. Only
 * idRoute and nmRoute are copied from each element; other fields are ignored.
 */
package br.com.elnorel.vtr.api.utils;

import br.com.elnorel.vtr.model.Route;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RouteListDeserializer implements JsonDeserializer<List<Route>> {
    @Override
    public List<Route> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        List<Route> routes = new ArrayList<>();
        // The root must be an object holding an array under "object", or Gson's accessors throw.
        // An empty array gives an empty list.
        for (JsonElement jsonElement : json.getAsJsonObject().get("object").getAsJsonArray()) {
            Route route = new Route();
            JsonObject item = jsonElement.getAsJsonObject();

            // Both keys are required; a missing one makes get return null and the call fails.
            route.setIdRoute(item.get("idRoute").getAsLong());
            route.setNmRoute(item.get("nmRoute").getAsString());
            routes.add(route);
        }

        return routes;
    }


}
