package br.com.elnorel.vtr.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.elnorel.vtr.dao.EquipmentEventProcessedDao;
import br.com.elnorel.vtr.model.enumType.EventState;
import br.com.elnorel.vtr.model.enumType.EventType;

import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's database code on real SQLite: cascading saves, the processed-event queries and the
 * upgrade of an old database.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /**
     * One DAO instance from getIntance serves the queries of all four tests.
     */
    private final EquipmentEventProcessedDao dao = EquipmentEventProcessedDao.getIntance();

    @Test
    public void savingProcessedEventCascadesToEveryRelatedRow() {
        City city = new City();
        // City's id and the user's idUser are set directly through package access, since the test
        // shares their package.
        city.id = 9L;
        city.nmCity = "Natal";
        Locale locale = new Locale();
        locale.setNmStreet("Rua A");
        // Stored with a decimal comma, yet read back below as -5.79, so the save or load path
        // turns the comma into a dot.
        locale.setNmLatitude("-5,79");
        locale.setNmLongitude("-35,2");
        locale.setCity(city);
        EquipmentUser user = new EquipmentUser();
        user.idUser = 5L;
        user.nmUser = "Ana";
        EquipmentPartition partition = new EquipmentPartition();
        partition.setNmPartition("P1");
        Equipment equipment = new Equipment();
        equipment.setNmEquipment("Central");
        // flGun is set and flDog left unset; the read-back expects TRUE and null, so Boolean
        // columns keep null apart from false.
        equipment.setFlGun(true);
        equipment.setUser(user);
        equipment.setLocale(locale);
        equipment.setEquipmentPartition(partition);
        Event type = new Event();
        type.nmEvent = "Alarm";
        EquipmentZone zone = new EquipmentZone();
        zone.setNmZone("Hall");
        EquipmentEvent event = new EquipmentEvent();
        event.setIdEquipmentEvent(70L);
        event.setEquipment(equipment);
        event.setEvent(type);
        event.setEquipmentZone(zone);
        ClientLogin client = new ClientLogin();
        client.setNmClientLogin("client");
        Driver driver = new Driver();
        driver.setFlCanTurnBackEvent(true);
        // Driver flags set to true and false come back as TRUE and FALSE, while the unset
        // flCloseEventInPlace stays null.
        driver.setFlUpdateCoordinates(false);
        EquipmentEventProcessed processed = processed(EventType.On_move, EventState.QUEUED);
        processed.setEquipmentEvent(event);
        processed.setClientLogin(client);
        processed.setDriver(driver);
        processed.setNmDescription("first");

        // Saving only the processed row writes the objects it reaches: event, equipment, user,
        // locale, city, partition, type, zone, client and driver, as the reads below show.
        processed.save();
        // A second save updates the rows the first one wrote instead of adding new ones.
        processed.setNmDescription("again");
        processed.save();

        List<EquipmentEventProcessed> rows = dao.getEquipmentEventProcessed();
        // Two saves yield one processed row, with the first save's id and the second one's
        // description.
        assertEquals(1, rows.size());
        EquipmentEventProcessed read = rows.get(0);
        assertEquals(processed.getId(), read.getId());
        assertEquals("again", read.getNmDescription());
        assertEquals(EventState.QUEUED, read.getEventState());
        assertEquals(EventType.On_move, read.getEquipmentEventProcessedStep().getIdEquipmentEventProcessedStep());
        EquipmentEvent readEvent = read.getEquipmentEvent();
        assertEquals(Long.valueOf(70L), readEvent.getIdEquipmentEvent());
        assertEquals("Alarm", readEvent.getEvent().getNmEvent());
        assertEquals("Hall", readEvent.getEquipmentZone().getNmZone());
        Equipment readEquipment = readEvent.getEquipment();
        assertEquals("Central", readEquipment.getNmEquipment());
        assertEquals(Boolean.TRUE, readEquipment.getFlGun());
        assertNull(readEquipment.getFlDog());
        assertEquals("Ana", readEquipment.getUser().getNmUser());
        assertEquals("P1", readEquipment.getEquipmentPartition().getNmPartition());
        assertEquals("-5.79", readEquipment.getLocale().getNmLatitude());
        assertEquals("Natal", readEquipment.getLocale().getCity().getNmCity());
        assertEquals("client", read.getClientLogin().getNmClientLogin());
        assertEquals(Boolean.TRUE, read.getDriver().getFlCanTurnBackEvent());
        assertEquals(Boolean.FALSE, read.getDriver().getFlUpdateCoordinates());
        assertNull(read.getDriver().getFlCloseEventInPlace());
        // Only one Equipment row exists after both saves, so the cascade updated it the second
        // time instead of inserting.
        assertEquals(1, SQLite.select().from(Equipment.class).queryList().size());
    }

    @Test
    public void queuedQueryTakesWaitingStepsThatAreNotConfirmed() {
        // By the expected list below these steps are 1, 2, 7, 8 and 13, each saved QUEUED.
        long[] queuedSteps = {EventType.New, EventType.Received_by_car, EventType.Viewed, EventType.Received, EventType.Pause_travel};
        for (long step : queuedSteps) {
            processed(step, EventState.QUEUED).save();
        }
        // STANDBY is not CONFIRMED, so this second Pause_travel row counts too.
        processed(EventType.Pause_travel, EventState.STANDBY).save();
        // A CONFIRMED New and a CONFIRMED Received are left out even though their steps are
        // waiting steps.
        processed(EventType.New, EventState.CONFIRMED).save();
        processed(EventType.Received, EventState.CONFIRMED).save();
        // On_move and On_site are not waiting steps, so these rows stay out although QUEUED.
        processed(EventType.On_move, EventState.QUEUED).save();
        processed(EventType.On_site, EventState.QUEUED).save();

        // Each waiting step counts unless CONFIRMED: the OR between the step pairs must not
        // detach a step from its state check.
        List<Long> steps = new ArrayList<>();
        for (EquipmentEventProcessed row : dao.getEquipmentEventProcessedQueued()) {
            assertTrue(row.getEventState() != EventState.CONFIRMED);
            steps.add(row.getEquipmentEventProcessedStep().getIdEquipmentEventProcessedStep());
        }
        // Trace: five QUEUED waiting rows plus the STANDBY pause make six, in save order; the two
        // CONFIRMED rows and the On_move and On_site rows drop out.
        assertEquals(List.of(1L, 2L, 7L, 8L, 13L, 13L), steps);
    }

    @Test
    public void inProgressQueryTakesOnMoveInAnyStateAndOtherStepsUnlessConfirmed() {
        // The query returns one row, so each branch is checked on a table holding only its rows.
        processed(EventType.On_site, EventState.CONFIRMED).save();
        // None of these three qualifies: On_site and observation are CONFIRMED, and New is not an
        // in-progress step, so the query gives null.
        processed(EventType.observation, EventState.CONFIRMED).save();
        processed(EventType.New, EventState.QUEUED).save();
        assertNull(dao.getEquipmentEventProcessedByDetails());

        // PARTIAL is not CONFIRMED, so the observation row now matches.
        processed(EventType.observation, EventState.PARTIAL).save();
        assertEquals(EventType.observation, stepOf(dao.getEquipmentEventProcessedByDetails()));

        // Emptying the table keeps earlier rows from being the single row returned.
        SQLite.delete().from(EquipmentEventProcessed.class).execute();
        processed(EventType.On_site, EventState.QUEUED).save();
        assertEquals(EventType.On_site, stepOf(dao.getEquipmentEventProcessedByDetails()));

        SQLite.delete().from(EquipmentEventProcessed.class).execute();
        // A CONFIRMED On_move still matches, because On_move counts in any state.
        processed(EventType.On_move, EventState.CONFIRMED).save();
        assertEquals(EventType.On_move, stepOf(dao.getEquipmentEventProcessedByDetails()));
    }

    @Test
    public void version8DatabaseOpensAtVersion10WithTheLaterColumns() {
        // The application opened a version 10 database at start; it is replaced by the two
        // version 8 tables that migrations 9 and 10 touch, with a row each, before init runs again.
        Context context = RuntimeEnvironment.getApplication();
        File file = context.getDatabasePath("elnorelDB.db");
        // deleteDatabase also removes the journal, shm and wal files beside the database file.
        SQLiteDatabase.deleteDatabase(file);
        // Makes sure the databases directory exists before the file is created in it.
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // This old EquipmentEventProcessed has no Driver column and the old EquipmentEvent lacks
        // nmLatitude and nmLongitude; the upgrade must add them.
        old.execSQL("CREATE TABLE `EquipmentEventProcessed`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `idEquipmentEventProcessed` INTEGER, `flEquipmentVacation` INTEGER, `EventState` INTEGER, `SyncStatus` INTEGER, `nmDescription` TEXT, `EquipmentEvent` INTEGER, `EquipmentEventProcessedStep` INTEGER, `EquipmentVacation` INTEGER, `ClientLogin` INTEGER)");
        old.execSQL("CREATE TABLE `EquipmentEvent`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `idEquipmentEvent` INTEGER, `idEquipmentEventProcessedStep` INTEGER, `idEquipmentEventProcessedType` INTEGER, `Equipment` INTEGER, `Event` INTEGER, `EquipmentZone` INTEGER)");
        old.execSQL("INSERT INTO `EquipmentEvent`(`idEquipmentEvent`) VALUES (40)");
        // The EquipmentEvent value 1 points at the row inserted just before, which took id 1 as
        // the table's first AUTOINCREMENT row.
        old.execSQL("INSERT INTO `EquipmentEventProcessed`(`idEquipmentEventProcessed`, `EventState`, `EquipmentEvent`, `nmDescription`) VALUES (30, 0, 1, 'old')");
        // Version 8 makes the next open run the upgrade path up to version 10.
        old.setVersion(8);
        old.close();

        FlowManager.init(new FlowConfig.Builder(context).build());

        EquipmentEventProcessed kept = dao.getEquipmentEventProcessed().get(0);
        assertEquals("old", kept.getNmDescription());
        assertEquals(Long.valueOf(40L), kept.getEquipmentEvent().getIdEquipmentEvent());
        // The old row had no Driver column, so it reads as null; saving a new Driver shows the
        // added column is written and read.
        assertNull(kept.getDriver());
        kept.setDriver(new Driver());
        kept.save();
        assertTrue(dao.getEquipmentEventProcessed().get(0).getDriver() != null);

        // The Driver table is created whole by the upgrade, so migration 10's column is skipped.
        SQLiteDatabase upgraded = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // Opened read-only after init, so it shows the schema as the upgrade left it.
        assertEquals(10, upgraded.getVersion());
        assertTrue(columns(upgraded, "EquipmentEventProcessed").contains("Driver"));
        assertTrue(columns(upgraded, "EquipmentEvent").containsAll(List.of("nmLatitude", "nmLongitude")));
        assertTrue(columns(upgraded, "Driver").contains("flUpdateCoordinates"));
        // City was absent from the version 8 file, so a non-empty column list means the upgrade
        // created it.
        assertFalse(columns(upgraded, "City").isEmpty());
        upgraded.close();
    }

    /**
     * The step object is not saved here; saving the returned row stores it, as the step read back
     * through the DAO shows.
     */
    private static EquipmentEventProcessed processed(long step, EventState state) {
        EquipmentEventProcessedStep processedStep = new EquipmentEventProcessedStep();
        processedStep.setIdEquipmentEventProcessedStep(step);
        EquipmentEventProcessed processed = new EquipmentEventProcessed();
        processed.setEquipmentEventProcessedStep(processedStep);
        processed.setEventState(state);
        return processed;
    }

    private static Long stepOf(EquipmentEventProcessed processed) {
        return processed.getEquipmentEventProcessedStep().getIdEquipmentEventProcessedStep();
    }

    private static List<String> columns(SQLiteDatabase database, String table) {
        List<String> names = new ArrayList<>();
        try (Cursor cursor = database.rawQuery("PRAGMA table_info(`" + table + "`)", null)) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            }
        }
        return names;
    }
}
