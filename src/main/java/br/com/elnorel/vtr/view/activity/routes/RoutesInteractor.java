/*
 * Sends a chosen route to the server by running SetRouteThreads on a new thread, and relays the
 * outcome through handlerRoutes to its listener: success calls onSuccess, and failure calls
 * onFailed with the message carried in the Message object.
 */
package br.com.elnorel.vtr.view.activity.routes;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import br.com.elnorel.vtr.api.utils.ResponseWrapper;
import br.com.elnorel.vtr.model.Route;
import br.com.elnorel.vtr.task.SetRouteThreads;

public class RoutesInteractor {

    OnSetRoutesListener listener;
    Context context;

    public RoutesInteractor(OnSetRoutesListener listener, Context context){
        this.listener = listener;
        this.context = context;
    }

    //Receives the result of the background thread on the main thread;
    private Handler handlerRoutes = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch(msg.what) {
                case ResponseWrapper.ID_SUCCESS:
                    listener.onSuccess();
                    break;
                case ResponseWrapper.ID_FAILURE:
                    // On failure the thread's message object must be a String, or this cast
                    // throws.
                    listener.onFailed((String) msg.obj);
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well after this
            // callback.
            return false;
        }
    });

    interface OnSetRoutesListener {
        void onError(String message);
        void onSuccess();
        void onFailed(String error);
    }

    public void sendRoute(Route route) {
        //The selected route is sent to the server on a background thread;
        SetRouteThreads task = new SetRouteThreads(handlerRoutes, context, route);
        Thread thread = new Thread(task);
        thread.start();
    }
}
