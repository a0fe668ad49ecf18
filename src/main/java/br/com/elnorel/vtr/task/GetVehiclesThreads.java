/*
 * Runnable that starts VehicleAPI's vehicle-list request and relays its result to the handler as
 * one message. The message is obtained once in run and captured by the callback, which sets what
 * and obj in its single branch and sends it. When the server answers with a non-success code obj
 * is left untouched, so the receiving handler has to branch on what before treating obj as a list.
 */
package br.com.elnorel.vtr.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import br.com.elnorel.vtr.R;
import br.com.elnorel.vtr.api.VehicleAPI;
import br.com.elnorel.vtr.api.utils.ResponseWrapper;
import br.com.elnorel.vtr.model.Vehicle;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the vehicle list. Reports what 1 with the list as obj, or what 2 on failure; obj holds an
 * error string only after a call failure.
 */
public class GetVehiclesThreads implements Runnable {

    private Handler handler;
    private Context context;

    public GetVehiclesThreads(Handler handler, Context context) {
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void run() {
        final Message myMsg = handler.obtainMessage();

        Callback<List<Vehicle>> callback = new Callback<List<Vehicle>>() {

            @Override
            public void onResponse(Call<List<Vehicle>> call, Response<List<Vehicle>> response) {
                // isSuccessful covers HTTP codes 200 to 299; a null body on such an answer is
                // passed on as it is.
                if (response.isSuccessful()) {
                    myMsg.what = ResponseWrapper.ID_SUCCESS;
                    myMsg.obj = response.body();
                } else {
                    myMsg.what = ResponseWrapper.ID_FAILURE;
                }
                handler.sendMessage(myMsg);
            }

            @Override
            public void onFailure(Call<List<Vehicle>> call, Throwable t) {
                myMsg.what = ResponseWrapper.ID_FAILURE;
                myMsg.obj = context.getString(R.string.onFailure);
                handler.sendMessage(myMsg);
            }
        };

        VehicleAPI.getVehicles(callback);
    }
}
