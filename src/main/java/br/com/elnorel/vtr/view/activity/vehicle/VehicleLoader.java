/*
 * Fetches the vehicle list on a background thread through GetVehiclesThreads and keeps it in
 * BaseLoader's mList. The task replies on this class's handler. On success the list contents are
 * replaced and mHandler is sent ID_SUCCESS. On failure only ID_FAILURE is forwarded and the
 * previous items stay.
 */
package br.com.elnorel.vtr.view.activity.vehicle;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import br.com.elnorel.vtr.api.utils.ResponseWrapper;
import br.com.elnorel.vtr.loader.BaseLoader;
import br.com.elnorel.vtr.model.Vehicle;
import br.com.elnorel.vtr.task.GetVehiclesThreads;

import java.util.List;

public class VehicleLoader extends BaseLoader<Vehicle> {
    private Context context;
    private VehicleView view;

    public VehicleLoader(Handler handler, Context context, VehicleView view){
        super(handler);
        this.context = context;
        this.view = view;
        // Fetching starts as soon as the loader is constructed.
        this.load();
    }

    @Override
    public void load(){
        GetVehiclesThreads task = new GetVehiclesThreads(handler, context);
        Thread t = new Thread(task);
        t.start();
    }

    /**
     * Field initializers run after super(handler) but before the rest of the constructor body, so
     * this handler already exists when the constructor's load() passes it to the task.
     */
    protected Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case ResponseWrapper.ID_SUCCESS:
                    // The list is cleared and refilled in place instead of being replaced, so
                    // anything holding the same list reference sees the new items.
                    mList.clear();
                    mList.addAll((List<Vehicle>) msg.obj);
                    mHandler.sendEmptyMessage(ResponseWrapper.ID_SUCCESS);
                    break;
                case ResponseWrapper.ID_FAILURE:
                    mHandler.sendEmptyMessage(ResponseWrapper.ID_FAILURE);
                    break;
            }
            return false;
        }
    });
}
