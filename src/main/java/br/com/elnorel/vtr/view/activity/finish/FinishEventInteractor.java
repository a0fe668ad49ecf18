/*
 * Runs the finish screen's background work and reports back to OnFinishDetailListener. Type
 * loading and event closing each start a Runnable on a new Thread that answers through a Handler.
 * The handlers are created with the interactor, run on the constructing thread's Looper, and map
 * ResponseWrapper codes to listener calls. A photo is compressed on a one-thread executor, and its
 * first compressed file is then uploaded on another new thread whose handler acts on nothing.
 */
package br.com.elnorel.vtr.view.activity.finish;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import br.com.elnorel.vtr.api.utils.ResponseWrapper;
import br.com.elnorel.vtr.model.EquipmentEventProcessed;
import br.com.elnorel.vtr.model.EquipmentEventProcessedTypes;
import br.com.elnorel.vtr.task.CloseEquipmentEventThreads;
import br.com.elnorel.vtr.task.GetEquipmentEventTypeThreads;
import br.com.elnorel.vtr.task.ImageCompressTask;
import br.com.elnorel.vtr.task.PostPhotoThreads;
import br.com.elnorel.vtr.util.IImageCompressTaskListener;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FinishEventInteractor
{
    OnFinishDetailListener           listener;
    private ImageCompressTask        imageCompressTask;
    Context                          context;
    /**
     * One thread, so compressions queue and run one at a time in the order given.
     */
    private ExecutorService          mExecutorService;

    public FinishEventInteractor(OnFinishDetailListener listener, Context context)
    {
        this.mExecutorService = Executors.newFixedThreadPool(1);
        this.listener = listener;
        this.context = context;
    }

    //region "Executores"
    private Handler handlerEvents = new Handler(new Handler.Callback()
    {
        @Override
        public boolean handleMessage(Message msg)
        {
            switch (msg.what)
            {
                // Offline counts as success here, so an event closed while offline ends the screen
                // the same way as a confirmed close.
                case ResponseWrapper.ID_SUCCESS:
                case ResponseWrapper.ID_OFFLINE:
                    listener.onSuccess();
                    break;
                case ResponseWrapper.ID_FAILURE:
                    listener.onFailed((String) msg.obj);
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });
    private Handler handlerEventsTypes = new Handler(new Handler.Callback()
    {
        @Override
        public boolean handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case ResponseWrapper.ID_SUCCESS:
                    listener.setEquipmentEventType((EquipmentEventProcessedTypes) msg.obj);
                    break;
                case ResponseWrapper.ID_FAILURE:
                    listener.onFailed((String) msg.obj);
                    break;
                // Unlike the close handler, this one treats offline as a failure for the type
                // list.
                case ResponseWrapper.ID_OFFLINE:
                    listener.onFailed((String) msg.obj);
                    break;
            }
            return false;
        }
    });

    /**
     * Obtem os tipos de eventos processados
     */
    public void getEquipmentEventType()
    {
        GetEquipmentEventTypeThreads getEquipmentEventTypeThreads =
            new GetEquipmentEventTypeThreads(handlerEventsTypes, context);
        // Each call starts a new thread; nothing limits how many run together.
        new Thread(getEquipmentEventTypeThreads).start();
    }

    /**
     * Finaliza o evento atual.
     */
    public void setEventStep(EquipmentEventProcessed equipmentEventProcessed)
    {
        CloseEquipmentEventThreads closeEquipmentEvent =
            new CloseEquipmentEventThreads(handlerEvents, context, equipmentEventProcessed);
        new Thread(closeEquipmentEvent).start();
    }
    //endregion

    //region "Finalizar Evento"
    private IImageCompressTaskListener iImageCompressTaskListener = new IImageCompressTaskListener()
    {
        @Override
        public void onComplete(List<File> compressed, EquipmentEventProcessed equipmentEventProcessed)
        {
            // Only the first compressed file is uploaded, so the list must hold at least one.
            File f = compressed.get(0);

            PostPhotoThreads postPhotoThreads =
                new PostPhotoThreads(handlerPhotos, context, f,
                    equipmentEventProcessed);
            new Thread(postPhotoThreads).start();
        }

        @Override
        public void onError(Throwable error)
        {
            // Compression errors are only logged; the listener is never told.
            Log.wtf("ImageCompressor", "Error occurred", error);
        }
    };

    public void compressSendPhoto(String photoNamePath, EquipmentEventProcessed equipmentEventProcessed)
    {
        // The field keeps just the latest task; each call replaces it.
        imageCompressTask = new ImageCompressTask(context, photoNamePath, iImageCompressTaskListener, equipmentEventProcessed);
        mExecutorService.execute(imageCompressTask);
    }

    /**
     * Upload replies are consumed without any listener call, so the screen learns nothing of the
     * upload's outcome.
     */
    private Handler handlerPhotos = new Handler(new Handler.Callback()
    {
        @Override
        public boolean handleMessage(Message msg)
        {
            return false;
        }
    });
    //endregion

    /**
     * Listener responsavel pelo retorno para a tela de finalizar evento
     */
    interface OnFinishDetailListener
    {
        /**
         * @param equipmentEventProcessedTypes - Lista de tipos de eventos processados
         */
        void setEquipmentEventType(EquipmentEventProcessedTypes equipmentEventProcessedTypes);

        void onSuccess();

        void onFailed(String msgError);

        /**
         * Part of the contract, though this class never calls it.
         */
        void onError(String msgError);
    }
}
