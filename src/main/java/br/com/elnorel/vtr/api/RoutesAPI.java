package br.com.elnorel.vtr.api;

import br.com.elnorel.vtr.model.Route;

import java.util.List;

import retrofit2.Callback;

/**
 * The route list is decoded by RouteListDeserializer, which is registered for List<Route> in
 * ElnorelApiServer.
 */
public class RoutesAPI {

    public static void getRoutes(Callback<List<Route>> callback) {
        ElnorelApiServer.getApiServer().route().enqueue(callback);
    }

    public static void setRoutes(Route route, Callback<Void> callback) {
        ElnorelApiServer.getApiServer().setRoute(route).enqueue(callback);
    }

    /**
     * Same body type as setRoutes, but posted to the separate setRouteSec endpoint.
     */
    public static void setRoutesSec(Route route, Callback<Void> callback) {
        ElnorelApiServer.getApiServer().setRouteSec(route).enqueue(callback);
    }
}
