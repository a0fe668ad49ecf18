/*
 * Sends a WorkRecord through ClientAPI.setWorkRecord. On a 2xx reply it replaces the locally
 * stored DriverWorkRecord rows with the one returned in the TimeRegister, then sends ID_SUCCESS
 * with that TimeRegister as obj. A non-2xx reply or a failed call sends ID_FAILURE instead.
 */
package br.com.elnorel.vtr.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import br.com.elnorel.vtr.R;
import br.com.elnorel.vtr.api.ClientAPI;
import br.com.elnorel.vtr.api.utils.ResponseWrapper;
import br.com.elnorel.vtr.model.DriverWorkRecord;
import br.com.elnorel.vtr.model.TimeRegister;
import br.com.elnorel.vtr.model.WorkRecord;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SetWorkRecordThreads implements Runnable {

    private Handler handler;
    private Context context;
    private WorkRecord workRecord;

    public SetWorkRecordThreads(Handler handler, Context context, WorkRecord workRecord) {
        this.handler = handler;
        this.context = context;
        this.workRecord = workRecord;
    }


    @Override
    public void run() {

        final Message myMsg = handler.obtainMessage();

        Callback<TimeRegister> callback = new Callback<TimeRegister>() {

            @Override
            public void onResponse(Call<TimeRegister> call, Response<TimeRegister> response) {
                if (response.isSuccessful()){
                    // Every DriverWorkRecord row is deleted before the body is checked. A success
                    // with no body, or with no driver work record, therefore leaves that table
                    // empty. Otherwise the only row this code writes is the one from this reply.
                    SQLite.delete().from(DriverWorkRecord.class).execute();

                    myMsg.what = ResponseWrapper.ID_SUCCESS;
                    TimeRegister timeRegister = response.body();
                    // The body and its driver work record may each be absent, so both are checked
                    // before saving. The TimeRegister is still sent as obj even when it is null.
                    if (timeRegister != null && timeRegister.getDriverWorkRecord() != null) {
                        timeRegister.getDriverWorkRecord().save();
                    }
                    myMsg.obj = timeRegister;
                }
                else{
                    myMsg.what = ResponseWrapper.ID_FAILURE;
                }
                handler.sendMessage(myMsg);
            }

            @Override
            public void onFailure(Call<TimeRegister> call, Throwable t) {
                myMsg.what = ResponseWrapper.ID_FAILURE;
                myMsg.obj = context.getString(R.string.onFailure);
                handler.sendMessage(myMsg);
            }
        };

        ClientAPI.setWorkRecord(workRecord, callback);
    }
}
