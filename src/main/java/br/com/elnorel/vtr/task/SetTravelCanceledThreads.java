/*
 * Calls TravelCanceledAPI.setDriverTravelCanceled, which takes no data from this class, and
 * reports back to a Handler. The call is made only when NetworkUtil reports connectivity.
 * Otherwise the handler gets ID_OFFLINE at once and nothing is stored. Replies map to ID_SUCCESS
 * for a 2xx status and ID_FAILURE otherwise, with the localized error text only on a transport
 * failure.
 */
package br.com.elnorel.vtr.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import br.com.elnorel.vtr.R;
import br.com.elnorel.vtr.api.TravelCanceledAPI;
import br.com.elnorel.vtr.api.utils.ResponseWrapper;
import br.com.elnorel.vtr.util.NetworkUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SetTravelCanceledThreads implements Runnable {

    private Handler handler;
    private Context context;
    NetworkUtil networkUtil;


    public SetTravelCanceledThreads(Handler handler, Context context) {
        this.handler = handler;
        this.context = context;
        this.networkUtil = new NetworkUtil(context);
    }

    @Override
    public void run() {
        final Message myMsg = handler.obtainMessage();


        Callback<Void> callback = new Callback<Void>() {

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {

                //Empty Body in success

                if (response.isSuccessful()){
                    myMsg.what = ResponseWrapper.ID_SUCCESS;
                }
                else{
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
            TravelCanceledAPI.setDriverTravelCanceled(callback);
        } else {
            // Unlike the step tasks, which queue work locally when offline, this branch saves
            // nothing. Retrying is left to whoever handles ID_OFFLINE.
            myMsg.what = ResponseWrapper.ID_OFFLINE;
            handler.sendMessage(myMsg);
        }
    }
}
