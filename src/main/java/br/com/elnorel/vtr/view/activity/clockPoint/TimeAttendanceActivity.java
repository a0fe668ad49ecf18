/*
 * Clock-in and clock-out screen. On creation it reads the stored driver work record. When one
 * exists, the screen shows its time and AM/PM marker and the register button sends an EXIT record;
 * otherwise the button sends an ENTRANCE record. The presenter forwards the record and calls back
 * through TimeAttendanceView to toggle the spinner, show errors as snackbars, open
 * VehicleActivity, or log off. Registering on EventBus lets a ClearTopEvent finish this screen and
 * enables the inherited sticky update dialog.
 */
package br.com.elnorel.vtr.view.activity.clockPoint;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.com.elnorel.vtr.R;
import br.com.elnorel.vtr.api.ElnorelApiServer;
import br.com.elnorel.vtr.dao.DriverWorkDao;
import br.com.elnorel.vtr.event.ClearTopEvent;
import br.com.elnorel.vtr.model.DriverWorkRecord;
import br.com.elnorel.vtr.model.WorkRecord;
import br.com.elnorel.vtr.model.enumType.WorkRecordType;
import br.com.elnorel.vtr.view.activity.base.BaseActivity;
import br.com.elnorel.vtr.view.activity.login.LoginActivity;
import br.com.elnorel.vtr.view.activity.vehicle.VehicleActivity;

import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TimeAttendanceActivity extends BaseActivity implements TimeAttendanceView {

    private TimeAttendancePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Checked first because EventBus throws when a subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setContentView(R.layout.activity_time_attendance);

        presenter = new TimeAttendancePresenter(this, getApplicationContext());

        setUserName();

        // A stored record is treated as being clocked in, so the button then clocks out.
        DriverWorkRecord timeRegister = DriverWorkDao.getIntance().getTimeRegister();

        Button registrarButton = findViewById(R.id.register);

        if (timeRegister != null) {

            // Both patterns use the default locale and time zone, and "a" yields only the AM/PM
            // marker; for example, a record at 14:05:09 shows 14:05:09 and the locale's PM text.
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
            SimpleDateFormat dateMeridian = new SimpleDateFormat("a");

            TextView time = findViewById(R.id.tv_time);
            TextView meridian = findViewById(R.id.tv_date);

            time.setText(timeFormat.format(timeRegister.getDtWorkRecord()));
            meridian.setText(dateMeridian.format(timeRegister.getDtWorkRecord()));

            registrarButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    WorkRecord workRecord = new WorkRecord(WorkRecordType.EXIT);
                    presenter.setWorkRecord(workRecord);

                }
            });

        }else {

            registrarButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    WorkRecord workRecord = new WorkRecord(WorkRecordType.ENTRANCE);
                    presenter.setWorkRecord(workRecord);

                }
            });

        }

    }

    @Override
    public void showProgress() {

        openLoading();
    }

    @Override
    public void hideProgress() {

        closeLoading();
    }

    @Override
    public void onError(final String message) {

        // The user-name view serves only as the anchor for the snackbar.
        View parentView = findViewById(R.id.text_view_user_name);

        error(parentView, message);
    }

    /**
     * Reached after a successful ENTRANCE; finishing removes this screen from the back stack.
     */
    @Override
    public void navigateToEvent() {
        startActivity(new Intent(this, VehicleActivity.class));
        finish();
    }

    /**
     * Sets the ElnorelApiServer API to null, then opens LoginActivity. finishAffinity closes every
     * activity in this affinity, so back cannot return to them.
     */
    @Override
    public void logoff() {

        ElnorelApiServer.setElnorelAPI(null);

        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        finishAffinity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any ClearTopEvent posted while this activity is registered closes it.
     */
    @Subscribe
    public void onEvent(ClearTopEvent event) {
        finish();
    }
}
