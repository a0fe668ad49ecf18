/*
 * Sends a Route through RoutesAPI.setRoutesSec and posts the outcome to a Handler as ID_SUCCESS or
 * ID_FAILURE. Unlike the tasks that consult NetworkUtil, it makes no connectivity check and always
 * issues the call. Both callback paths fill the single Message taken at the start of run().
 */
package br.com.elnorel.vtr.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import br.com.elnorel.vtr.R;
import br.com.elnorel.vtr.api.RoutesAPI;
import br.com.elnorel.vtr.api.utils.ResponseWrapper;
import br.com.elnorel.vtr.model.Route;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SetRouteSecThreads implements Runnable {

    private Handler handler;
    private Context context;
    private Route route;

    public SetRouteSecThreads(Handler handler, Context context, Route route) {
        this.handler = handler;
        this.context = context;
        this.route = route;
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
                    // Void has no instances, so the body of a Callback<Void> reply can only be
                    // null. A success message therefore carries nothing in obj.
                    myMsg.obj = response.body();

                }
                else{
                    // A non-2xx status leaves obj unset. Only onFailure attaches the error string.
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

        RoutesAPI.setRoutesSec(route, callback);
    }
}
