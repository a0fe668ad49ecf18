/*
 * Sends the travel-canceled request through SetTravelCanceledThreads on a new thread and relays
 * the outcome code to the listener handler. It fills no list data and never calls its view. The
 * constructor runs load() right away, so each instance sends one request when it is created and
 * another on every later load() call.
 */
package br.com.elnorel.vtr.view.activity.event;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import br.com.elnorel.vtr.api.utils.ResponseWrapper;
import br.com.elnorel.vtr.loader.BaseLoader;
import br.com.elnorel.vtr.model.EquipmentEventProcessed;
import br.com.elnorel.vtr.task.SetTravelCanceledThreads;

public class TravelCanceledLoader extends BaseLoader<EquipmentEventProcessed> {

    protected Handler handler;

    private Context context;
    private EventView view;

    public TravelCanceledLoader(Handler listener, Context context, EventView view) {
        super(listener);

        // Bound to the Looper of the constructing thread; it only translates reply codes.
        handler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(@NonNull Message msg) {
                switch (msg.what) {
                    case ResponseWrapper.ID_SUCCESS:
                        mHandler.sendEmptyMessage(ResponseWrapper.ID_SUCCESS);
                        break;
                    case ResponseWrapper.ID_FAILURE:
                        mHandler.sendEmptyMessage(ResponseWrapper.ID_FAILURE);
                        break;
                    case ResponseWrapper.ID_OFFLINE:
                        // Offline is reported to the listener as success, as in EventLoader.
                        mHandler.sendEmptyMessage(ResponseWrapper.ID_SUCCESS);
                        break;
                    default:
                        // Any other code throws on the handler's thread.
                        throw new IllegalStateException("Unexpected value: " + msg.what);
                }

                return false;
            }
        });

        this.context = context;
        this.view = view;

        load();
    }

    @Override
    public void load() {

        var setTravelCanceledThreads = new SetTravelCanceledThreads(handler, context);
        new Thread(setTravelCanceledThreads).start();
    }

}
