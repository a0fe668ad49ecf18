/*
 * Runs event-step and coordinate saves on new background threads and passes their results to
 * OnEventDetailListener on the thread that built the interactor. Each request gets its reply
 * Handler by kind. Step saves for Viewed reply through handlerEventsViewed with a Long payload,
 * other step saves through handlerEvents, and coordinates through handler. Workers signal with
 * ResponseWrapper.ID_SUCCESS or ID_FAILURE, and failures carry a String message.
 */
package br.com.elnorel.vtr.view.activity.eventDetail;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import br.com.elnorel.vtr.R;
import br.com.elnorel.vtr.api.utils.ResponseWrapper;
import br.com.elnorel.vtr.model.EquipmentCoordinate;
import br.com.elnorel.vtr.model.EquipmentEventProcessed;
import br.com.elnorel.vtr.model.enumType.EventType;
import br.com.elnorel.vtr.task.SetEquipmentEventStepThreads;
import br.com.elnorel.vtr.task.setCoordinatesThreads;

public class EventDetailInteractor {
    OnEventDetailListener listener;
    Context context;

    public EventDetailInteractor(OnEventDetailListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * A Handler built with only a callback binds to the Looper of the thread that constructs it.
     * The presenter is built in onCreate, so listener calls run on the main thread. Other what
     * codes are ignored.
     */
    private Handler handlerEvents = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case ResponseWrapper.ID_SUCCESS:
                    listener.onSuccess();
                    break;
                case ResponseWrapper.ID_FAILURE:
                    listener.onFailed((String) message.obj);
                    break;
            }
            return false;
        }
    });

    private Handler handlerEventsViewed = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case ResponseWrapper.ID_SUCCESS:
                    // The success payload here must be a Long step-process id; failure payloads in
                    // all three handlers are cast to String.
                    listener.onSuccessViewed((Long) message.obj);
                    break;
                case ResponseWrapper.ID_FAILURE:
                    listener.onFailed((String) message.obj);
                    break;
            }
            return false;
        }
    });

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case ResponseWrapper.ID_SUCCESS:
                    // Coordinate success shows the fixed location_successfully text, not any
                    // payload.
                    listener.alert(context.getString(R.string.location_successfully));
                    break;
                case ResponseWrapper.ID_FAILURE:
                    listener.onFailed((String) message.obj);
                    break;
            }
            return false;
        }
    });

    /**
     * Each call starts its own thread; only the reply handler differs, chosen by whether the step
     * being saved is Viewed.
     */
    public void setEventStep(EquipmentEventProcessed equipmentEvent){
        if(!equipmentEvent.getEquipmentEventProcessedStep().getIdEquipmentEventProcessedStep().equals(EventType.Viewed)) {
            SetEquipmentEventStepThreads runnable = new SetEquipmentEventStepThreads(handlerEvents, context, equipmentEvent);
            Thread mThread = new Thread(runnable);
            mThread.start();
        }
        else
        {
            SetEquipmentEventStepThreads runnable = new SetEquipmentEventStepThreads(handlerEventsViewed, context, equipmentEvent);
            Thread mThread = new Thread(runnable);
            mThread.start();
        }
    }

    public void setEventCoordinates(EquipmentCoordinate equipmentCoordinate){
        setCoordinatesThreads runnable = new setCoordinatesThreads(handler, context, equipmentCoordinate);
        Thread mThread = new Thread(runnable);
        mThread.start();
    }

    /**
     * Callbacks implemented by the presenter; the handlers here route failures to onFailed and
     * success to onSuccess, onSuccessViewed or alert.
     */
    interface OnEventDetailListener {
        void onSuccess();
        void onSuccessViewed(Long idEventStepProcess);
        void onFailed(String msg);
        void onError(String msg);
        void alert(String msg);
    }
}
