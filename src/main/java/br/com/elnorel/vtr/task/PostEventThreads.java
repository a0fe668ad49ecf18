/*
 * Downloads the current events from the server. On a successful reply it wipes the local tables
 * for equipment, events, processed events and their steps, users, zones, locales and cities, then
 * hands the new Events to the caller's Handler. HTTP errors, transport failures and offline runs
 * leave the database untouched and send ID_FAILURE or ID_OFFLINE.
 */
package br.com.elnorel.vtr.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import br.com.elnorel.vtr.R;
import br.com.elnorel.vtr.api.EventsAPI;
import br.com.elnorel.vtr.api.utils.ResponseWrapper;
import br.com.elnorel.vtr.model.City;
import br.com.elnorel.vtr.model.Equipment;
import br.com.elnorel.vtr.model.EquipmentEvent;
import br.com.elnorel.vtr.model.EquipmentEventProcessed;
import br.com.elnorel.vtr.model.EquipmentEventProcessedStep;
import br.com.elnorel.vtr.model.EquipmentUser;
import br.com.elnorel.vtr.model.EquipmentZone;
import br.com.elnorel.vtr.model.Events;
import br.com.elnorel.vtr.model.Locale;
import br.com.elnorel.vtr.util.NetworkUtil;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostEventThreads implements Runnable {
    private Handler handler;
    private Context context;
    NetworkUtil networkUtil;


    public PostEventThreads(Handler hand, Context contex) {
        this.handler = hand;
        this.context = contex;
        networkUtil = new NetworkUtil(context);
    }


    @Override
    public void run() {
        final Message myMsg = handler.obtainMessage();
        Callback<Events> callBackPostEvent = new Callback<Events>() {
            @Override
            public void onResponse(Call<Events> call, Response<Events> response) {
                if(response.isSuccessful()) {
                    // The tables are cleared before the message is built, and no rows are written
                    // here; the Events body only travels in obj.
                    cleanDBEvents();
                    myMsg.what = ResponseWrapper.ID_SUCCESS;
                    myMsg.obj = response.body();
                } else  {
                    myMsg.what = ResponseWrapper.ID_FAILURE;
                }
                handler.sendMessage(myMsg);
            }

            @Override
            public void onFailure(Call<Events> call, Throwable t) {
                myMsg.what = ResponseWrapper.ID_FAILURE;
                myMsg.obj = context.getString(R.string.onFailure);
                handler.sendMessage(myMsg);
            }
        };

        if(networkUtil.isNetworkAvailable()) {
            EventsAPI.getEvents(callBackPostEvent);
        } else {
            // Offline sends ID_OFFLINE with no obj and keeps the stored tables as they are.
            myMsg.what = ResponseWrapper.ID_OFFLINE;
            handler.sendMessage(myMsg);
        }
    }

    /**
     * Each delete runs as its own statement with no enclosing transaction, so an exception partway
     * through leaves some tables emptied and the rest intact.
     */
    private void cleanDBEvents(){
        SQLite.delete().from(Equipment.class).execute();
        SQLite.delete().from(EquipmentEvent.class).execute();
        SQLite.delete().from(EquipmentEventProcessed.class).execute();
        SQLite.delete().from(EquipmentEventProcessedStep.class).execute();
        SQLite.delete().from(EquipmentUser.class).execute();
        SQLite.delete().from(EquipmentZone.class).execute();
        SQLite.delete().from(Locale.class).execute();
        SQLite.delete().from(City.class).execute();
    }

}
