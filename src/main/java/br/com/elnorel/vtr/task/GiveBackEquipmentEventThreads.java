/*
 * Turns back an equipment event on the server. When offline it instead sets the event to QUEUED in
 * the local database. It then reports ID_SUCCESS, ID_FAILURE or ID_OFFLINE to the caller's Handler
 * in one Message.
 */
package br.com.elnorel.vtr.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import br.com.elnorel.vtr.R;
import br.com.elnorel.vtr.api.EventsAPI;
import br.com.elnorel.vtr.api.utils.ResponseWrapper;
import br.com.elnorel.vtr.model.EquipmentEventProcessed;
import br.com.elnorel.vtr.model.enumType.EventState;
import br.com.elnorel.vtr.util.NetworkUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GiveBackEquipmentEventThreads implements Runnable {
    private Handler handler;
    private Context context;
    private EquipmentEventProcessed equipmentEventProcessed;
    NetworkUtil networkUtil;


    public GiveBackEquipmentEventThreads(Handler hand, Context contex, EquipmentEventProcessed equipmentEventProcessed){
        handler = hand;
        context = contex;
        this.equipmentEventProcessed = equipmentEventProcessed;
        networkUtil = new NetworkUtil(context);
    }


    @Override
    public void run() {
        // The Message is obtained before the request, then filled and sent once by whichever
        // branch or callback finishes.
        final Message myMsg = handler.obtainMessage();
        Callback<Void> callBackEquipmentEvent = new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    myMsg.what = ResponseWrapper.ID_SUCCESS;
                } else {
                    // HTTP errors report ID_FAILURE with no obj, and the local state is not
                    // changed on this path.
                    myMsg.what = ResponseWrapper.ID_FAILURE;
                }
                handler.sendMessage(myMsg);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                myMsg.what = ResponseWrapper.ID_FAILURE;
                myMsg.obj = context.getString(R.string.onFailure);
                // Transport failures attach a localized string to obj and also leave the local
                // state untouched.
                handler.sendMessage(myMsg);
            }
        };

        if(networkUtil.isNetworkAvailable()) {
            EventsAPI.turnBackEquipmentEvent(equipmentEventProcessed.getEquipmentEvent(), callBackEquipmentEvent);
        } else {

            // The offline path only rewrites the local state to QUEUED and saves it; no request is
            // made.
            equipmentEventProcessed.setEventState(EventState.QUEUED);
            equipmentEventProcessed.save();
            myMsg.what = ResponseWrapper.ID_OFFLINE;
            handler.sendMessage(myMsg);
        }


    }

}
