/*
 * Follows a clock-in and clock-out round trip on the time attendance screen. The first register
 * tap sends a record of type 1, keeps its id locally and moves on to the vehicle screen. A second
 * screen then shows the stored record's time. Its tap sends a record of type 2, clears the stored
 * user and time record, and returns to login. A separate test checks that the screen leaves the
 * event bus once it is closed.
 */
package br.com.elnorel.vtr.view.activity.clockPoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;


import br.com.elnorel.vtr.AppTestBase;
import br.com.elnorel.vtr.R;
import br.com.elnorel.vtr.dao.DriverWorkDao;
import br.com.elnorel.vtr.dao.UserDao;
import br.com.elnorel.vtr.view.activity.login.LoginActivity;
import br.com.elnorel.vtr.view.activity.vehicle.VehicleActivity;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;

public class TimeAttendanceActivityTest extends AppTestBase {

    @Test
    public void clockInOpensVehiclesAndClockOutClearsTheUserAndOpensLogin() {
        signIn("guarda1", "senha123", "Carlos Guarda");
        TimeAttendanceActivity in = start(TimeAttendanceActivity.class);
        // The display name is shortened and ends with three dots, so the full name never appears
        // in this view.
        assertEquals("Carlos Guard...", text(in.getWindow().getDecorView(), R.id.text_view_user_name));
        in.findViewById(R.id.register).performClick();
        waitUntil(in::isFinishing);

        assertEquals(VehicleActivity.class.getName(), nextScreen());
        List<JsonObject> records = server.workRecords("guarda1");
        JsonObject clockIn = records.get(0);
        assertEquals(1, clockIn.getAsJsonObject("driverWorkRecordType").get("idDriverWorkRecordType").getAsLong());
        assertEquals(clockIn.get("idDriverWorkRecord").getAsLong(),
                DriverWorkDao.getIntance().getTimeRegister().getIdDriverWorkRecord().longValue());

        TimeAttendanceActivity out = start(TimeAttendanceActivity.class);
        // The stored record's time: "dd/MM/yyyy HH:mm:ss" as the server wrote it.
        assertEquals(clockIn.get("dtWorkRecordFormatted").getAsString().substring(11), text(out.getWindow().getDecorView(), R.id.tv_time));
        out.findViewById(R.id.register).performClick();
        waitUntil(out::isFinishing);

        assertEquals(LoginActivity.class.getName(), nextScreen());
        records = server.workRecords("guarda1");
        assertEquals(2, records.size());
        assertEquals(2, records.get(1).getAsJsonObject("driverWorkRecordType").get("idDriverWorkRecordType").getAsLong());
        assertNull(UserDao.getIntance().getUser());
        assertNull(DriverWorkDao.getIntance().getTimeRegister());
    }

    @Test
    public void closedScreenLeavesTheEventBus() {
        signIn("guarda1", "senha123", "Carlos Guarda");
        assertLeavesTheEventBusWhenClosed(TimeAttendanceActivity.class);
    }
}
