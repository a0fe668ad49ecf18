/*
 * Asks for the pending notifications of one equipment through the getNotifications endpoint; the
 * answer is an EquipmentEvent.
 */
package br.com.elnorel.vtr.api;

import br.com.elnorel.vtr.model.Equipment;
import br.com.elnorel.vtr.model.EquipmentEvent;

import retrofit2.Callback;

public class EquipmentEventAPI {
    public static void getEquipmentEvent(Equipment equipment, Callback<EquipmentEvent> callback) {
        ElnorelApiServer.getApiServer().getNotifications(equipment).enqueue(callback);
    }
}
