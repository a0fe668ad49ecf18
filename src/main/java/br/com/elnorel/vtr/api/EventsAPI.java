/*
 * Static wrappers for the event endpoints: fetching events, zones and event types; advancing,
 * closing or turning back an equipment event; and uploading a photo. Each call takes the shared
 * client from ElnorelApiServer.getApiServer() and enqueues the request with no null check, so a
 * client must already exist or a user must be stored.
 */
package br.com.elnorel.vtr.api;

import br.com.elnorel.vtr.model.EquipmentEvent;
import br.com.elnorel.vtr.model.EquipmentEventProcessedTypes;
import br.com.elnorel.vtr.model.EquipmentZones;
import br.com.elnorel.vtr.model.Events;

import okhttp3.MultipartBody;

import retrofit2.Callback;

public class EventsAPI {

    public static void getEvents(Callback<Events> callback) {
        ElnorelApiServer.getApiServer().event().enqueue(callback);
    }

    public static void setEquipmentEventStep(EquipmentEvent equipmentEvent,
                                             Callback<Void> callback) {
        ElnorelApiServer.getApiServer().setEquipmentEventStep(equipmentEvent).enqueue(callback);
    }

    public static void closeEquipmentEvent(EquipmentEvent equipmentEvent,
                                           Callback<Void> callback) {
        ElnorelApiServer.getApiServer().closeEquipmentEvent(equipmentEvent).enqueue(callback);
    }

    public static void turnBackEquipmentEvent(EquipmentEvent equipmentEvent, Callback<Void> callback) {
        ElnorelApiServer.getApiServer().turnBackEquipmentEvent(equipmentEvent).enqueue(callback);
    }

    public static void getEquipmentZones(EquipmentEvent equipmentEvent, Callback<EquipmentZones> callback) {
        ElnorelApiServer.getApiServer().getEquipmentZones(equipmentEvent).enqueue(callback);
    }

    public static void getEquipmentEventType(Callback<EquipmentEventProcessedTypes> callback) {
        ElnorelApiServer.getApiServer().getEquipmentEventType().enqueue(callback);
    }

    /**
     * Unlike the other wrappers, the callback comes first here; file and idEquipmentEvent become
     * the two parts of the vtr/setPhoto request.
     */
    public static void sendPhoto(Callback<Void> callback, MultipartBody.Part file, Long idEquipmentEvent) {
        ElnorelApiServer.getApiServer().send(file, idEquipmentEvent).enqueue(callback);
    }
}
