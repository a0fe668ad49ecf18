/*
 * Declares the server endpoints as a Retrofit interface that ElnorelApiServer turns into the
 * shared client. Every method is a POST whose relative path is resolved against
 * ConfigAPI.API_MOBILE, and each returns an unstarted Call that a wrapper class enqueues. Bodies
 * and JSON responses pass through the Gson instance built there, so null fields are sent as JSON
 * null and final, transient and static fields are skipped.
 */
package br.com.elnorel.vtr.api;

import br.com.elnorel.vtr.model.Coordinate;
import br.com.elnorel.vtr.model.Equipment;
import br.com.elnorel.vtr.model.EquipmentCoordinate;
import br.com.elnorel.vtr.model.EquipmentEvent;
import br.com.elnorel.vtr.model.EquipmentEventProcessed;
import br.com.elnorel.vtr.model.EquipmentEventProcessedTypes;
import br.com.elnorel.vtr.model.EquipmentZones;
import br.com.elnorel.vtr.model.Events;
import br.com.elnorel.vtr.model.Route;
import br.com.elnorel.vtr.model.TimeRegister;
import br.com.elnorel.vtr.model.Token;
import br.com.elnorel.vtr.model.User;
import br.com.elnorel.vtr.model.Vehicle;
import br.com.elnorel.vtr.model.WorkRecord;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ElnorelAPI {

    /**
     * Basic credentials travel in the Authorization header that the client adds; the Token goes in
     * the body alongside them.
     */
    @POST("vtr/login")
    Call<User> login(@Body Token token);

    @POST("vtr/getCars")
    Call<List<Vehicle>> vehicles();

    @POST("vtr/getRoutes")
    Call<List<Route>> route();

    @POST("vtr/getEvents")
    Call<Events> event();

    @POST("vtr/getEquipmentEventType")
    Call<EquipmentEventProcessedTypes> getEquipmentEventType();

    @POST("vtr/getEquipmentZones")
    Call<EquipmentZones> getEquipmentZones(@Body EquipmentEvent equipmentEvent);

    @POST("vtr/setRoute")
    Call<Void> setRoute(@Body Route route);

    @POST("vtr/setRouteSec")
    Call<Void> setRouteSec(@Body Route route);

    @POST("vtr/setCar")
    Call<Void> setVehicle(@Body Vehicle vehicle);

    @POST("vtr/setCoordinates")
    Call<Void> setCoordinates(@Body Coordinate coordinate);

    /**
     * Same path as the Coordinate overload; the overload is chosen at compile time and the body is
     * serialised by its declared EquipmentCoordinate type.
     */
    @POST("vtr/setCoordinates")
    Call<Void> setCoordinates(@Body EquipmentCoordinate equipmentCoordinate);

    /**
     * This is the only path outside vtr/, so it resolves to API_MOBILE followed by
     * mobileLogout/emailpassword.
     */
    @POST("mobileLogout/emailpassword")
    Call<Void> logout();

    @POST("vtr/setWorkRecord")
    Call<TimeRegister> setWorkRecord(@Body WorkRecord workRecord);

    @POST("vtr/setSoundNotification")
    Call<Void> setSoundNotification(@Body Map<String, Boolean> map);

    @POST("vtr/getNotifications")
    Call<EquipmentEvent> getNotifications(@Body Equipment equipment);

    @POST("vtr/setDriverTravelCanceled")
    Call<Void> setDriverTravelCanceled();

    @POST("vtr/setEquipmentEventStep")
    Call<Void> setEquipmentEventStep(@Body EquipmentEvent equipmentEvent);

    @POST("vtr/setEquipmentEventTravelPaused")
    Call<Void> setEquipmentEventTravelPaused(@Body EquipmentEventProcessed equipmentEventProcessed);

    @POST("vtr/closeEquipmentEvent")
    Call<Void> closeEquipmentEvent(@Body EquipmentEvent equipmentEvent);

    @POST("vtr/turnBackEquipmentEvent")
    Call<Void> turnBackEquipmentEvent(@Body EquipmentEvent equipmentEvent);

    /**
     * In this multipart upload the file part keeps its own headers, while the idEquipmentEvent
     * part goes through the Gson converter, so 42 is sent as the JSON text 42.
     */
    @Multipart
    @POST("vtr/setPhoto")
    Call<Void> send(
            @Part MultipartBody.Part file,
            @Part("idEquipmentEvent") Long idEquipmentEvent
    );
}
