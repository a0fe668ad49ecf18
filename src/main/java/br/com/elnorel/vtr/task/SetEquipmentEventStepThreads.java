/*
 * Sends the current processed step of an equipment event and reports the result to a Handler.
 * Online, the step id is copied onto the EquipmentEvent and sent through EventsAPI, and the
 * callback turns the reply into ID_SUCCESS or ID_FAILURE. Offline, the EquipmentEventProcessed is
 * marked QUEUED and saved, then reported as ID_SUCCESS. The caller therefore sees a queued step
 * the same way as a sent one, apart from obj.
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
import br.com.elnorel.vtr.model.enumType.EventState;
import br.com.elnorel.vtr.util.NetworkUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SetEquipmentEventStepThreads implements Runnable {

    private Handler handler;
    private Context context;
    private EquipmentEventProcessed equipmentEventProcessed;
    NetworkUtil networkUtil;


    public SetEquipmentEventStepThreads(Handler handler, Context context, EquipmentEventProcessed equipmentEventProcessed) {
        this.handler = handler;
        this.context = context;
        this.equipmentEventProcessed = equipmentEventProcessed;
        this.networkUtil = new NetworkUtil(context);
    }

    @Override
    public void run() {
        final Message myMsg = handler.obtainMessage();


        Callback<Void> processRunnableCB = new Callback<Void>() {

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {

                if (response.isSuccessful()) {
                    myMsg.what = ResponseWrapper.ID_SUCCESS;
                } else {
                    myMsg.what = ResponseWrapper.ID_FAILURE;
                }

                handler.sendMessage(myMsg);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                myMsg.what = ResponseWrapper.ID_FAILURE;
                myMsg.obj = context.getString(R.string.onFailure);
                handler.sendMessage(myMsg);
            }
        };


        //Check internet access
        if (networkUtil.isNetworkAvailable()) {

            EquipmentEvent equipmentEvent = equipmentEventProcessed.getEquipmentEvent();
            equipmentEvent.setIdEquipmentEventProcessedStep(equipmentEventProcessed.getEquipmentEventProcessedStep().getIdEquipmentEventProcessedStep());
            // obj is set before the request, so a success message carries the step id. A non-2xx
            // reply keeps this id but with ID_FAILURE. A transport failure replaces it with the
            // localized error string.
            myMsg.obj = equipmentEventProcessed.getEquipmentEventProcessedStep().getIdEquipmentEventProcessedStep();
            EventsAPI.setEquipmentEventStep(equipmentEvent, processRunnableCB);

        } else {
            //Queue locally until network is available
            equipmentEventProcessed.setEventState(EventState.QUEUED);
            equipmentEventProcessed.save();
            // The offline success carries no obj, while the online success carries the step id, so
            // obj shows whether the step was sent or only queued.
            myMsg.what = ResponseWrapper.ID_SUCCESS;
            handler.sendMessage(myMsg);

        }

    }
}
