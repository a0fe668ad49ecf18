/*
 * Sends a chosen vehicle on a background thread through SetVehicleThreads and relays the result to
 * its listener on the thread that created this object. The task replies with a Message whose what
 * is ResponseWrapper.ID_SUCCESS or ID_FAILURE, and a failure carries the error text in obj.
 */
package br.com.elnorel.vtr.view.activity.vehicle;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import br.com.elnorel.vtr.api.utils.ResponseWrapper;
import br.com.elnorel.vtr.model.Vehicle;
import br.com.elnorel.vtr.task.SetVehicleThreads;

public class VehicleInteractor {
    Context context;
    OnSetVeicleListener listener;

   public VehicleInteractor(OnSetVeicleListener listener, Context context) {
       this.listener = listener;
       this.context = context;
   }

    /**
     * Handler(Callback) binds to the creating thread's Looper, which is the main thread when the
     * activity builds the presenter, so the listener callbacks can update views. Any other what
     * value is ignored.
     */
    private Handler handlerVeicle = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case ResponseWrapper.ID_SUCCESS:
                    listener.onSuccess();
                    break;
                case ResponseWrapper.ID_FAILURE:
                    listener.onFailed((String) msg.obj);
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well, and by default
            // that does nothing.
            return false;
        }
    });

    public void sendVeicle(Vehicle vehicle){
        SetVehicleThreads task = new SetVehicleThreads(handlerVeicle, context, vehicle);
        // Each call starts its own thread.
        Thread t = new Thread(task);
        t.start();
    }

    /**
     * This class only calls onSuccess and onFailed; onError is never called from here.
     */
    interface OnSetVeicleListener {
        void onSuccess();

        void onError(String error);

        void onFailed(String error);
    }
}
