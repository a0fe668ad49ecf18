/*
 * Fetches the processed-event types from the server and replaces the local DBFlow table with them.
 * When offline it reads the stored list instead. In either case the caller's Handler receives one
 * Message: what is a ResponseWrapper id, and obj carries the server response, the stored list, or
 * a failure string.
 */
package br.com.elnorel.vtr.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import br.com.elnorel.vtr.R;
import br.com.elnorel.vtr.api.EventsAPI;
import br.com.elnorel.vtr.api.utils.ResponseWrapper;
import br.com.elnorel.vtr.dao.EquipmentEventProcessedTypeDao;
import br.com.elnorel.vtr.model.EquipmentEventProcessed;
import br.com.elnorel.vtr.model.EquipmentEventProcessedType;
import br.com.elnorel.vtr.model.EquipmentEventProcessedTypes;
import br.com.elnorel.vtr.util.NetworkUtil;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetEquipmentEventTypeThreads implements Runnable {
    private Handler handler;
    private Context context;
    private EquipmentEventProcessed equipmentEventProcessed;
    NetworkUtil networkUtil;


    public GetEquipmentEventTypeThreads(Handler hand, Context contex) {
        handler = hand;
        context = contex;
        equipmentEventProcessed = equipmentEventProcessed;
        networkUtil = new NetworkUtil(context);
    }




    @Override
    public void run() {
        final Message myMsg = handler.obtainMessage();
        Callback<EquipmentEventProcessedTypes> callBackEquipmentEventType = new Callback<EquipmentEventProcessedTypes>() {
            @Override
            public void onResponse(Call<EquipmentEventProcessedTypes> call, Response<EquipmentEventProcessedTypes> response) {
                if (response.isSuccessful()) {
                    myMsg.what = ResponseWrapper.ID_SUCCESS;
                    // obj holds the whole response object, not only the list that gets saved.
                    myMsg.obj = response.body();
                    // The table is wiped before the body's list is read, so a successful reply
                    // whose list is null or empty leaves no stored types at all.
                    SQLite.delete().from(EquipmentEventProcessedType.class).execute();
                    List<EquipmentEventProcessedType> equipmentEventProcessedTypeArray = response.body().getEquipmentEventProcessedType();

                    if (equipmentEventProcessedTypeArray!=null && !equipmentEventProcessedTypeArray.isEmpty()){
                        // The whole batch is written through the DBFlow model adapter in a single
                        // saveAll call.
                        FlowManager.getModelAdapter(EquipmentEventProcessedType.class).saveAll(equipmentEventProcessedTypeArray);
                    }

                } else {
                    // HTTP errors send ID_FAILURE without touching the table and with no obj.
                    myMsg.what = ResponseWrapper.ID_FAILURE;
                }
                handler.sendMessage(myMsg);
            }

            @Override
            public void onFailure(Call<EquipmentEventProcessedTypes> call, Throwable t) {
                myMsg.what = ResponseWrapper.ID_FAILURE;
                myMsg.obj = context.getString(R.string.onFailure);
                handler.sendMessage(myMsg);
            }
        };


        if(networkUtil.isNetworkAvailable()) {
            EventsAPI.getEquipmentEventType(callBackEquipmentEventType);
        } else {
            myMsg.what = ResponseWrapper.ID_OFFLINE;
            // The offline path takes obj from EquipmentEventProcessedTypeDao rather than from the
            // server, and still sends ID_OFFLINE instead of ID_SUCCESS.
            EquipmentEventProcessedTypeDao dao = EquipmentEventProcessedTypeDao.getIntance();
            myMsg.obj = dao.getEquipmentEventProcessedType();
            handler.sendMessage(myMsg);
        }


    }

}
