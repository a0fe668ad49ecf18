/*
 * Sends a Vehicle through VehicleAPI.setVehicles and reports ID_SUCCESS or ID_FAILURE to a
 * Handler. No network check is made first. Each callback path fills the one Message taken at the
 * start of run() and sends it.
 */
package br.com.elnorel.vtr.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import br.com.elnorel.vtr.R;
import br.com.elnorel.vtr.api.VehicleAPI;
import br.com.elnorel.vtr.api.utils.ResponseWrapper;
import br.com.elnorel.vtr.model.Vehicle;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SetVehicleThreads implements Runnable {
    private Handler handler;
    private Context context;
    private Vehicle vehicle;

    public SetVehicleThreads(Handler handler, Context context, Vehicle vehicle) {
        this.handler = handler;
        this.context = context;
        this.vehicle = vehicle;
    }

    @Override
    public void run() {
        final Message myMsg = handler.obtainMessage();

        Callback<Void> callback = new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()){
                    myMsg.what = ResponseWrapper.ID_SUCCESS;
                    // For a Callback<Void> the body is null, so this obj carries nothing and
                    // success is signalled by what alone.
                    myMsg.obj = response.body();
                }
                else{
                    myMsg.what = ResponseWrapper.ID_FAILURE;
                }

                handler.sendMessage(myMsg);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                myMsg.what = ResponseWrapper.ID_FAILURE;
                // Only here does obj get text, the localized onFailure string. A non-2xx status
                // sends ID_FAILURE with obj empty.
                myMsg.obj = context.getString(R.string.onFailure);
                handler.sendMessage(myMsg);
            }
        };

        VehicleAPI.setVehicles(vehicle, callback);
    }
}
