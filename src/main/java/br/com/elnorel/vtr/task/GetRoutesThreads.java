/*
 * Runnable that asks RoutesAPI for the route list and hands the outcome to the handler's thread as
 * a single message. run obtains the message before starting the call, and whichever callback
 * branch runs sets what and obj and sends it once. An unsuccessful HTTP answer leaves obj as it
 * was obtained, so a receiver must test what before casting obj to a list.
 */
package br.com.elnorel.vtr.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import br.com.elnorel.vtr.R;
import br.com.elnorel.vtr.api.RoutesAPI;
import br.com.elnorel.vtr.api.utils.ResponseWrapper;
import br.com.elnorel.vtr.model.Route;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the route list. Reports what 1 with the list as obj, or what 2 on failure; obj holds an
 * error string only after a call failure.
 */
public class GetRoutesThreads implements Runnable {

    private Handler handler;
    private Context context;

    public GetRoutesThreads(Handler handler, Context context) {
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void run() {
        final Message myMsg = handler.obtainMessage();

        Callback<List<Route>> callback = new Callback<List<Route>>() {

            @Override
            public void onResponse(Call<List<Route>> call, Response<List<Route>> response) {
                if (response.isSuccessful()) {
                    myMsg.what = ResponseWrapper.ID_SUCCESS;
                    myMsg.obj = response.body();
                } else {
                    myMsg.what = ResponseWrapper.ID_FAILURE;
                }
                handler.sendMessage(myMsg);
            }

            @Override
            public void onFailure(Call<List<Route>> call, Throwable t) {
                myMsg.what = ResponseWrapper.ID_FAILURE;
                // The string is read through the stored context when the failure arrives, so that
                // context must still be valid then.
                myMsg.obj = context.getString(R.string.onFailure);
                handler.sendMessage(myMsg);
            }
        };

        RoutesAPI.getRoutes(callback);
    }
}
