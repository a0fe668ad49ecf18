/*
 * Runs GiveBackEquipmentEventThreads on a new thread and turns its Handler messages into calls on
 * the listener. Success and offline results both lead to onSuccess, and failure leads to onFailed
 * with the message text.
 */
package br.com.elnorel.vtr.view.activity.EventGiveBack;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import br.com.elnorel.vtr.api.utils.ResponseWrapper;
import br.com.elnorel.vtr.model.EquipmentEventProcessed;
import br.com.elnorel.vtr.task.GiveBackEquipmentEventThreads;

public class GiveBackEventInteractor {

    OnFinishDetailListener listener;
    Context context;

    public GiveBackEventInteractor(OnFinishDetailListener listener,Context context) {
        this.listener = listener;
        this.context = context;
    }


    /**
     * Handler(Callback) binds to the Looper of the thread that creates it; built from the
     * activity's onCreate, that is the main thread, so the listener calls can touch views.
     */
    private Handler handlerEvents = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case ResponseWrapper.ID_SUCCESS:
                    listener.onSuccess();
                    break;
                case ResponseWrapper.ID_FAILURE:
                    // The failure message is expected in msg.obj as a String.
                    listener.onFailed((String)msg.obj);
                    break;
                // Offline counts as success, so the screen closes the same way it does when the
                // send succeeds.
                case ResponseWrapper.ID_OFFLINE:
                    listener.onSuccess();
                    break;
            }
            // Returning false also lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });



    public void setEventStep(EquipmentEventProcessed equipamentEvento) {
        new Thread(new GiveBackEquipmentEventThreads(handlerEvents,context,equipamentEvento)).start();
    }

    interface OnFinishDetailListener {

        void onSuccess();
        void onError(String error);

        void onFailed(String error);
    }
}
