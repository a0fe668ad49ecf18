/*
 * Fetches the zones of a processed event on a new background thread and routes the result back
 * through the listener. GetEquipmentZonesThreads receives this handler and the event. An
 * ID_SUCCESS message carries EquipmentZones for zone, and an ID_FAILURE message carries a message
 * string for onFailed.
 */
package br.com.elnorel.vtr.view.activity.eventDetail.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import br.com.elnorel.vtr.api.utils.ResponseWrapper;
import br.com.elnorel.vtr.model.EquipmentEventProcessed;
import br.com.elnorel.vtr.model.EquipmentZones;
import br.com.elnorel.vtr.task.GetEquipmentZonesThreads;

public class SensorInteractor {
    OnEventDetailListener listener;
    Context context;

    interface OnEventDetailListener {

        void onError(String message);

        void zone(EquipmentZones equipmentZones);

        void onSuccess();

        void onFailed(String message);
    }

    /**
     * No Looper is passed, so the handler binds to the thread that constructs the interactor, and
     * listener calls run on that thread. Messages with any other code are ignored. Returning false
     * lets the Handler's own handleMessage run as well.
     */
    protected Handler handler = new Handler(new Handler.Callback() {


        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {

                // success
                case ResponseWrapper.ID_SUCCESS: {
                    EquipmentZones equipmentZones = (EquipmentZones) msg.obj;
                    listener.zone(equipmentZones);
                    break;
                }
                // failure
                case ResponseWrapper.ID_FAILURE: {
                    String message = (String) msg.obj;
                    listener.onFailed(message);
                    break;
                }

            }
            return false;
        }
    });

    public SensorInteractor(OnEventDetailListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * A new thread is started on every call, so overlapping requests each run and report back
     * separately.
     */
    public void getEquipmentZones(EquipmentEventProcessed equipmentEventProcessed) {

        GetEquipmentZonesThreads getEquipmentZones = new GetEquipmentZonesThreads(this.handler, this.context, equipmentEventProcessed);
        new Thread(getEquipmentZones).start();

    }

}
