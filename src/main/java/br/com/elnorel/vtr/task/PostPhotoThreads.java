/*
 * Uploads one photo file for an equipment event and reports the outcome to a Handler. run() takes
 * a single Message from the handler and wraps the file as a multipart part. It then either sends
 * the part through EventsAPI when NetworkUtil reports connectivity, or reports ID_OFFLINE at once.
 * The upload callback fills in that same Message, so each path ends with the handler receiving one
 * of ID_SUCCESS, ID_FAILURE or ID_OFFLINE.
 */
package br.com.elnorel.vtr.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import br.com.elnorel.vtr.R;
import br.com.elnorel.vtr.api.EventsAPI;
import br.com.elnorel.vtr.api.utils.ResponseWrapper;
import br.com.elnorel.vtr.model.EquipmentEventProcessed;
import br.com.elnorel.vtr.util.NetworkUtil;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostPhotoThreads implements Runnable {

    private File file;
    private Handler handler;
    private Context context;
    private EquipmentEventProcessed equipmentEventProcessed;
    NetworkUtil networkUtil;


    public PostPhotoThreads(Handler handler, Context context, File file, EquipmentEventProcessed equipmentEventProcessed) {
        this.handler = handler;
        this.context = context;
        this.equipmentEventProcessed = equipmentEventProcessed;
        this.networkUtil = new NetworkUtil(context);
        this.file = file;
    }

    @Override
    public void run() {
        // The callback captures this Message, and both the online and offline branches fill and
        // send it. obj is set only on a transport failure.
        final Message myMsg = handler.obtainMessage();


        RequestBody reqFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The file goes under the form field name "image", with the file's own name as the
        // filename. The body is built before the network check, so it is created even when the
        // device is offline.
        MultipartBody.Part body = MultipartBody.Part.createFormData("image", file.getName(), reqFile);


        Callback<Void> processRunnableCB = new Callback<Void>() {

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {

                if (response.isSuccessful()) {
                    // The local file is removed only after the server accepted it. On a non-2xx
                    // reply or a transport failure it stays on disk, so it can be sent again.
                    file.delete();
                    myMsg.what = ResponseWrapper.ID_SUCCESS;
                } else {
                    myMsg.what = ResponseWrapper.ID_FAILURE;
                }

                handler.sendMessage(myMsg);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                myMsg.what = ResponseWrapper.ID_FAILURE;
                myMsg.obj = context.getString(R.string.onFailure);
                handler.sendMessage(myMsg);
            }
        };


        //Check internet access
        if (networkUtil.isNetworkAvailable()) {

            EventsAPI.sendPhoto(processRunnableCB, body, equipmentEventProcessed.getEquipmentEvent().getIdEquipmentEvent());

        } else {
            myMsg.what = ResponseWrapper.ID_OFFLINE;
            handler.sendMessage(myMsg);
        }

    }
}
