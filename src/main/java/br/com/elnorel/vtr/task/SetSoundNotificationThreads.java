/*
 * Sends a map of sound notification settings, keyed by String with Boolean values, through
 * ClientAPI.setSoundNotification and reports the result to a Handler. The reply body is ignored.
 * The handler gets ID_SUCCESS for a 2xx status and ID_FAILURE otherwise, with the localized error
 * text attached only when the call itself fails.
 */
package br.com.elnorel.vtr.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import br.com.elnorel.vtr.R;
import br.com.elnorel.vtr.api.ClientAPI;
import br.com.elnorel.vtr.api.utils.ResponseWrapper;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SetSoundNotificationThreads implements Runnable {

    private Handler handler;
    private Context context;
    private Map<String, Boolean> map;

    public SetSoundNotificationThreads(Handler handler, Context context, Map<String, Boolean> map) {
        this.handler = handler;
        this.context = context;
        // The map is kept by reference, so changes the caller makes to it before run() executes
        // are visible to run().
        this.map  = map;
    }


    @Override
    public void run() {
        final Message myMsg = handler.obtainMessage();

        Callback<Void> callback = new Callback<Void>() {

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {

                //Empty Body in success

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


        ClientAPI.setSoundNotification(map, callback);
    }
}
