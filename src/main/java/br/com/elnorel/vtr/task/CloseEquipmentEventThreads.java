/*
 * Closes an equipment event on the server, or marks it finished locally when offline. It reports
 * the outcome to the caller's Handler as a Message whose what is a ResponseWrapper id. The Message
 * is obtained at the start of run and is filled and sent later by the Retrofit callback, or at
 * once on the offline path.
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

public class CloseEquipmentEventThreads implements Runnable{
    private  Handler handler;
    private Context context;
    private EquipmentEventProcessed equipmentEventProcessed;
    NetworkUtil networkUtil;


    public CloseEquipmentEventThreads(Handler hand, Context contex, EquipmentEventProcessed equipEventProcessed){
        handler = hand;
        context = contex;
        equipmentEventProcessed = equipEventProcessed;
        networkUtil = new NetworkUtil(context);
    }

    @Override
    public void run(){
        // One Message is obtained up front and sent once on whichever path runs: success, HTTP
        // error, transport failure or offline.
        final Message myMsg = handler.obtainMessage();
        Callback<Void> callBackEquipmentEvent = new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    myMsg.what = ResponseWrapper.ID_SUCCESS;
                } else {
                    // Non-successful HTTP replies send ID_FAILURE with no obj, unlike onFailure,
                    // which attaches a localized string.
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

        if(networkUtil.isNetworkAvailable()) {
            EventsAPI.closeEquipmentEvent(equipmentEventProcessed.getEquipmentEvent(), callBackEquipmentEvent);
        } else {
            // When offline, the event is only stored locally with state FINISH, ID_OFFLINE is
            // sent, and the server is not called.
            equipmentEventProcessed.setEventState(EventState.FINISH);
            equipmentEventProcessed.save();
            myMsg.what = ResponseWrapper.ID_OFFLINE;
            handler.sendMessage(myMsg);
        }

    }

}
