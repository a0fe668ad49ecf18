/*
 * Loads processed equipment events for an EventView screen. load() shows progress and runs
 * PostEventThreads on a new thread. The reply reaches the inner handler, which stores the
 * travel-canceled flag, saves the returned events, refills mList from the DAO's queued list and
 * forwards a success or failure code to the listener given to the constructor. The constructor
 * calls load() itself, so creating a loader starts a fetch.
 */
package br.com.elnorel.vtr.view.activity.event;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import br.com.elnorel.vtr.api.utils.ResponseWrapper;
import br.com.elnorel.vtr.dao.EquipmentEventProcessedDao;
import br.com.elnorel.vtr.loader.BaseLoader;
import br.com.elnorel.vtr.model.EquipmentEventProcessed;
import br.com.elnorel.vtr.model.Events;
import br.com.elnorel.vtr.task.PostEventThreads;

public class EventLoader extends BaseLoader<EquipmentEventProcessed> {

    protected Handler handler;

    private Context context;
    private EventView view;

    public EventLoader(Handler listener, Context context, EventView view) {
        super(listener);

        // Created without a Looper argument, so replies run on the Looper of the thread that
        // constructs the loader.
        handler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(@NonNull Message msg) {
                switch (msg.what) {
                    case ResponseWrapper.ID_SUCCESS:

                        // The list is rebuilt from scratch; if the response has no event list, it
                        // stays empty.
                        mList.clear();
                        var events = (Events) msg.obj;
                        EventActivity.flHasTravelCanceled = events.getFlHasTravelCanceled();

                        if (events.getEquipmentEventProcessed() != null) {
                            for (EquipmentEventProcessed equipmentEventProcessed : events.getEquipmentEventProcessed()) {
                                // Each returned event is persisted, and the list is then reloaded
                                // from the DAO, so it holds only what the queued query selects,
                                // not every returned event.
                                equipmentEventProcessed.save();
                            }

                            mList.addAll(EquipmentEventProcessedDao.getIntance().getEquipmentEventProcessedQueued());
                        }

                        mHandler.sendEmptyMessage(ResponseWrapper.ID_SUCCESS);
                        break;
                    case ResponseWrapper.ID_FAILURE:
                        mHandler.sendEmptyMessage(ResponseWrapper.ID_FAILURE);
                        break;
                    case ResponseWrapper.ID_OFFLINE:
                        mList.clear();
                        mList.addAll(EquipmentEventProcessedDao.getIntance().getEquipmentEventProcessedQueued());
                        // Offline still reports success, so the screen shows the locally queued
                        // events.
                        mHandler.sendEmptyMessage(ResponseWrapper.ID_SUCCESS);
                        break;
                    default:
                        // Any other code throws on the handler's thread.
                        throw new IllegalStateException("Unexpected value: " + msg.what);
                }

                // Reached for every handled code, balancing the showProgress call in load.
                view.hideProgress();
                return false;
            }
        });

        this.context = context;
        this.view = view;

        load();
    }

    @Override
    public void load() {
        view.showProgress();
        var postEventThreads = new PostEventThreads(handler, context);
        new Thread(postEventThreads).start();
    }

}
