/*
 * Compresses one or more image files with Util.getCompressed on whatever thread runs it, then
 * returns the compressed File list through IImageCompressTaskListener. Both success and failure
 * are posted to a Handler bound to the main Looper, so the listener always runs on the UI thread,
 * whichever thread ran the compression.
 */
package br.com.elnorel.vtr.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import br.com.elnorel.vtr.model.EquipmentEventProcessed;
import br.com.elnorel.vtr.util.IImageCompressTaskListener;
import br.com.elnorel.vtr.util.Util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageCompressTask implements Runnable {

    private List<String> originalPaths = new ArrayList<String>();
    private Context mContext;
    private IImageCompressTaskListener mIImageCompressTaskListener;
    /**
     * Bound to the main Looper rather than the current thread, so the task may run on a worker
     * thread with no Looper.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private List<File> result = new ArrayList<>();
    private EquipmentEventProcessed equipmentEventProcessed;

    public ImageCompressTask(Context context,String originalPath, IImageCompressTaskListener iImageCompressTaskListener, EquipmentEventProcessed equipEventProcessed) {
        this.originalPaths.add(originalPath);
        mContext = context;
        mIImageCompressTaskListener = iImageCompressTaskListener;
        equipmentEventProcessed = equipEventProcessed;
    }
    /**
     * This constructor leaves equipmentEventProcessed null, so onComplete receives null for it;
     * the caller's list itself is iterated, not a copy.
     */
    public ImageCompressTask(Context context,List<String> originalPaths, IImageCompressTaskListener iImageCompressTaskListener) {
        this.originalPaths = originalPaths;
        mContext = context;
        mIImageCompressTaskListener = iImageCompressTaskListener;
    }

    @Override
    public void run() {
        try {
            // Files are compressed in order, one result per path. The first IOException ends the
            // loop, so files compressed before it are not reported and only onError is called.
            for(String path: originalPaths) {
               File fCompressed = Util.getCompressed(mContext, path);
               result.add(fCompressed);
            }

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // With a null listener, both outcomes are silent.
                    if (null != mIImageCompressTaskListener) {
                        mIImageCompressTaskListener.onComplete(result, equipmentEventProcessed);
                    }
                }
            });
        } catch (final IOException ex) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != mIImageCompressTaskListener) {
                        mIImageCompressTaskListener.onError(ex);
                    }
                }
            });
        }
    }
}
