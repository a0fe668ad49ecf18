/*
 * Requests the event for one Equipment from the server and posts the reply to the caller's Handler
 * as ID_SUCCESS with the body, or as ID_FAILURE. Unlike the neighbouring tasks it has no
 * connectivity check or offline branch, and it always calls the API.
 */
package br.com.elnorel.vtr.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import br.com.elnorel.vtr.R;
import br.com.elnorel.vtr.api.EquipmentEventAPI;
import br.com.elnorel.vtr.api.utils.ResponseWrapper;
import br.com.elnorel.vtr.model.Equipment;
import br.com.elnorel.vtr.model.EquipmentEvent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetEquipmentEventsThreads implements Runnable {
    private  Handler handler;
    private Context context;
    private Equipment equipment;


    public GetEquipmentEventsThreads(Handler hand, Context contex, Equipment equip){
        handler = hand;
        context = contex;
        equipment = equip;

    }


    @Override
    public void run() {
        // The Message is obtained on the running thread and sent later from the Retrofit callback.
        final Message myMsg = handler.obtainMessage();
        Callback<EquipmentEvent> callBackGetEquipmentEvent = new Callback<EquipmentEvent>() {
            @Override
            public void onResponse(Call<EquipmentEvent> call, Response<EquipmentEvent> response) {
                if (response.isSuccessful()) {
                    // Writes the body to logcat at debug level before handing it on in obj.
                    Log.d("GetEquipmentEvents", response.body().toString());
                    myMsg.what = ResponseWrapper.ID_SUCCESS;
                    myMsg.obj = response.body();
                } else {
                    myMsg.what = ResponseWrapper.ID_FAILURE;
                }
                handler.sendMessage(myMsg);
            }

            @Override
            public void onFailure(Call<EquipmentEvent> call, Throwable t) {
                myMsg.what = ResponseWrapper.ID_FAILURE;
                // Transport failures carry a localized string in obj, while HTTP errors carry
                // none.
                myMsg.obj = context.getString(R.string.onFailure);
                handler.sendMessage(myMsg);
            }
        };


        EquipmentEventAPI.getEquipmentEvent(this.equipment, callBackGetEquipmentEvent);
    }

}
