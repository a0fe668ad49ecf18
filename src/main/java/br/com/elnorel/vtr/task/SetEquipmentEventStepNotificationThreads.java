/*
 * Pushes the current processed step of an equipment event to the server without reporting back to
 * any caller. If the network is down, the call fails, or the server returns a non-2xx status, the
 * EquipmentEventProcessed is marked QUEUED and saved. The step is therefore kept locally rather
 * than dropped.
 */
package br.com.elnorel.vtr.task;

import android.content.Context;

import br.com.elnorel.vtr.api.EventsAPI;
import br.com.elnorel.vtr.model.EquipmentEvent;
import br.com.elnorel.vtr.model.EquipmentEventProcessed;
import br.com.elnorel.vtr.model.enumType.EventState;
import br.com.elnorel.vtr.util.NetworkUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SetEquipmentEventStepNotificationThreads implements Runnable {

    private Context context;
    private EquipmentEventProcessed equipmentEventProcessed;
    NetworkUtil networkUtil;


    public SetEquipmentEventStepNotificationThreads(Context context, EquipmentEventProcessed equipmentEventProcessed) {
        this.context = context;
        this.equipmentEventProcessed = equipmentEventProcessed;
        this.networkUtil = new NetworkUtil(context);
    }

    @Override
    public void run() {

        Callback<Void> processRunnableCB = new Callback<Void>() {

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (!response.isSuccessful()) {
                    // A non-2xx status is routed into onFailure so it gets the same queueing as a
                    // transport error. onFailure never reads t, so passing null is enough.
                    onFailure(call, null);
                }
            }

            // A step the server did not take is marked QUEUED and saved locally, as when offline.
            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                equipmentEventProcessed.setEventState(EventState.QUEUED);
                equipmentEventProcessed.save();
            }
        };


        //Check internet access
        if (networkUtil.isNetworkAvailable()) {
            //Create equipment event step
            EquipmentEvent equipmentEvent = equipmentEventProcessed.getEquipmentEvent();
            // The step id is copied onto the EquipmentEvent before sending, because
            // setEquipmentEventStep receives only the event, not the processed wrapper.
            equipmentEvent.setIdEquipmentEventProcessedStep(equipmentEventProcessed.getEquipmentEventProcessedStep().getIdEquipmentEventProcessedStep());
            EventsAPI.setEquipmentEventStep(equipmentEvent, processRunnableCB);
        } else {
            equipmentEventProcessed.setEventState(EventState.QUEUED);
            equipmentEventProcessed.save();
        }
    }
}
