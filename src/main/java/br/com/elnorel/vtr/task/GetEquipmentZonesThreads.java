/*
 * Looks up the zones for a processed event's EquipmentEvent and delivers them to the caller's
 * Handler. When online it copies the processed event's id onto the EquipmentEvent before the
 * request. When offline it sends ID_OFFLINE with no data and makes no call.
 */
package br.com.elnorel.vtr.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import br.com.elnorel.vtr.R;
import br.com.elnorel.vtr.api.EventsAPI;
import br.com.elnorel.vtr.api.utils.ResponseWrapper;
import br.com.elnorel.vtr.model.EquipmentEvent;
import br.com.elnorel.vtr.model.EquipmentEventProcessed;
import br.com.elnorel.vtr.model.EquipmentZones;
import br.com.elnorel.vtr.util.NetworkUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetEquipmentZonesThreads implements Runnable {
    private Handler handler;
    private Context context;
    private EquipmentEventProcessed equipmentEventProcessed;
    NetworkUtil networkUtil;


    public GetEquipmentZonesThreads(Handler hand, Context contex, EquipmentEventProcessed equipmentEventProcessed){
        handler = hand;
        context = contex;
        this.equipmentEventProcessed = equipmentEventProcessed;
        networkUtil = new NetworkUtil(context);
    }

    @Override
    public void run() {
        // A single Message is sent once, on the success, HTTP error, transport failure or offline
        // path.
        final Message myMsg = handler.obtainMessage();
        Callback<EquipmentZones> callBackEquipmentZones = new Callback<EquipmentZones>() {
            @Override
            public void onResponse(Call<EquipmentZones> call, Response<EquipmentZones> response) {

                if (response.isSuccessful()) {
                    myMsg.what = ResponseWrapper.ID_SUCCESS;
                    // obj is the EquipmentZones body only on success; HTTP errors leave it empty.
                    myMsg.obj = response.body();
                } else {
                    myMsg.what = ResponseWrapper.ID_FAILURE;
                }
                handler.sendMessage(myMsg);
            }

            @Override
            public void onFailure(Call<EquipmentZones> call, Throwable t) {
                myMsg.what = ResponseWrapper.ID_FAILURE;
                myMsg.obj = context.getString(R.string.onFailure);
                handler.sendMessage(myMsg);
            }
        };


        if(networkUtil.isNetworkAvailable()) {
            EquipmentEvent equipmentEvent = equipmentEventProcessed.getEquipmentEvent();
            // Sets the processed event's id as the step id on the EquipmentEvent passed to the
            // API, so the request carries it.
            equipmentEvent.setIdEquipmentEventProcessedStep(equipmentEventProcessed.getIdEquipmentEventProcessed());
            EventsAPI.getEquipmentZones(equipmentEvent, callBackEquipmentZones);
        } else {
            myMsg.what = ResponseWrapper.ID_OFFLINE;
            handler.sendMessage(myMsg);
        }


    }
}
