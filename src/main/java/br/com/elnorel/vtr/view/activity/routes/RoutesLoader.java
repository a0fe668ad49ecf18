/*
 * Loads the route list: load starts GetRoutesThreads on a new thread, and the internal handler
 * copies the posted list into mList and forwards a success or failure code to mHandler.
 */
package br.com.elnorel.vtr.view.activity.routes;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import br.com.elnorel.vtr.api.utils.ResponseWrapper;
import br.com.elnorel.vtr.loader.BaseLoader;
import br.com.elnorel.vtr.model.Route;
import br.com.elnorel.vtr.task.GetRoutesThreads;

import java.util.List;

public class RoutesLoader extends BaseLoader<Route> {

    private Context context;
    @SuppressWarnings("unused")
    private RoutesView view;

    /**
     * This is a field initializer, so the handler exists before the constructor calls load; it is
     * separate from the handler passed to the constructor, and it is the one load hands to the
     * thread.
     */
    protected Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch(msg.what) {
                case ResponseWrapper.ID_SUCCESS:
                    // The list is replaced, not appended to, so a reload shows only the latest
                    // result.
                    mList.clear();
                    mList.addAll((List) msg.obj);
                    mHandler.sendEmptyMessage(ResponseWrapper.ID_SUCCESS);
                    break;
                case ResponseWrapper.ID_FAILURE:
                    //error
                    mHandler.sendEmptyMessage(ResponseWrapper.ID_FAILURE);
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    public RoutesLoader(Handler handler, Context context, RoutesView view) {
        super(handler);
        this.context = context;
        this.view = view;
        this.load();
    }

    @Override
    public void load() {
        GetRoutesThreads task = new GetRoutesThreads(handler, context);
        new Thread(task).start();
    }

}
