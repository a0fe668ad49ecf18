/*
 * Runs the equipment-events fetch on a new background thread and turns its result messages back
 * into listener calls. GetEquipmentEventsThreads receives this handler and posts either ID_SUCCESS
 * with an EquipmentEvent or ID_FAILURE with a message string. The handler routes these to
 * equipmentEvent or onFailed.
 */
package br.com.elnorel.vtr.view.activity.eventDetail.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import br.com.elnorel.vtr.api.utils.ResponseWrapper;
import br.com.elnorel.vtr.model.Equipment;
import br.com.elnorel.vtr.model.EquipmentEvent;
import br.com.elnorel.vtr.task.GetEquipmentEventsThreads;

public class EquipmentEventsInteractor {
    OnEventDetailListener listener;
    Context context;

    interface OnEventDetailListener {

        void onError(String message);

        void equipmentEvent(EquipmentEvent equipmentEvent);

        void onSuccess();

        void onFailed(String message);
    }


    /**
     * No Looper is passed, so the handler binds to the thread that constructs the interactor (the
     * main thread when it is built from a fragment callback), and listener calls run there.
     * Messages with any other code are ignored. Returning false lets the Handler's own
     * handleMessage run as well.
     */
    protected Handler handler = new Handler(new Handler.Callback() {


        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {

                // success
                case ResponseWrapper.ID_SUCCESS: {
                    EquipmentEvent equipmentEvent = (EquipmentEvent) msg.obj;
                    listener.equipmentEvent(equipmentEvent);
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

    public EquipmentEventsInteractor(OnEventDetailListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * Each call starts a separate thread, so overlapping calls may deliver their results in any
     * order.
     */
    public void getEquipmentEvents(Equipment equipment) {

        GetEquipmentEventsThreads getEquipmentEvents = new GetEquipmentEventsThreads(this.handler, this.context, equipment);
        new Thread(getEquipmentEvents).start();

    }


}
