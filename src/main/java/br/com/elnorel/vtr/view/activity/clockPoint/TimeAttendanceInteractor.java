/*
 * Sends a work record to the server off the main thread and turns the reply into listener
 * callbacks. workRecord starts SetWorkRecordThreads on a new thread with handlerRecord, whose
 * messages carry a TimeRegister on success or a string on failure. On success, the local
 * DriverWorkRecord and User tables are also emptied when the reply has no work record or an EXIT
 * one.
 */
package br.com.elnorel.vtr.view.activity.clockPoint;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import br.com.elnorel.vtr.api.utils.ResponseWrapper;
import br.com.elnorel.vtr.model.DriverWorkRecord;
import br.com.elnorel.vtr.model.TimeRegister;
import br.com.elnorel.vtr.model.User;
import br.com.elnorel.vtr.model.WorkRecord;
import br.com.elnorel.vtr.model.enumType.WorkRecordType;
import br.com.elnorel.vtr.task.SetWorkRecordThreads;

import com.raizlabs.android.dbflow.sql.language.SQLite;

public class TimeAttendanceInteractor {

    OnTime listener;

    Context context;

    public TimeAttendanceInteractor(OnTime listener, Context context){

        this.listener = listener;
        this.context = context;
    }

    /**
     * Bound to the looper of the thread that constructs the interactor, so build it on the main
     * thread for the callbacks to reach the UI.
     */
    private android.os.Handler handlerRecord = new android.os.Handler(new android.os.Handler.Callback() {

        @Override

        public boolean handleMessage(Message message) {

            switch (message.what) {

                case ResponseWrapper.ID_SUCCESS:

                    // The listener is notified before the tables are cleared, so code reacting in
                    // onSuccess still sees the stored rows.
                    listener.onSuccess((TimeRegister) message.obj);

                    TimeRegister timeRegister = (TimeRegister)message.obj;

                    // A reply without a work record is handled like an EXIT: both tables are
                    // emptied.
                    if(timeRegister.getDriverWorkRecord() == null){

                        SQLite.delete().from(DriverWorkRecord.class).execute();

                        SQLite.delete().from(User.class).execute();
                    }

                    if (timeRegister.getDriverWorkRecord() != null
                            && timeRegister.getDriverWorkRecord().getDriverWorkRecordType().getIdDriverWorkRecordType() == WorkRecordType.EXIT) {

                        SQLite.delete().from(DriverWorkRecord.class).execute();

                        SQLite.delete().from(User.class).execute();
                    }

                    break;

                case ResponseWrapper.ID_FAILURE:

                    listener.onFailed((String) message.obj);

                    break;
            }

            return false;

        }

    });

    /**
     * Each call starts a separate thread, and nothing stops overlapping requests.
     */
    public void workRecord(WorkRecord workRecord) {

        SetWorkRecordThreads workRecordThreads = new SetWorkRecordThreads(handlerRecord, context, workRecord);

        new Thread(workRecordThreads).start();
    }


    /**
     * Result callbacks, delivered on handlerRecord's thread.
     */
    interface OnTime {

        void onError(String message);

        void onSuccess(TimeRegister timeRegister);

        void onFailed(String message);

    }
}
