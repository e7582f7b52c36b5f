/*
 * Robolectric tests of BatteryTrackingService, driven by the sticky battery broadcast. setUp
 * stores "AlarmSeviye" at 90. The tests check for the foreground notification and a single alarm
 * launch at that level, and confirm that a destroyed or self-stopped service launches nothing
 * more. "Batteryislem" and "BatteryServis" are read straight from preferences to see what the
 * service recorded.
 */
package com.renvolin.smartcharge;

import static com.renvolin.smartcharge.AppTestSupport.battery;
import static com.renvolin.smartcharge.AppTestSupport.freshPrefs;
import static com.renvolin.smartcharge.AppTestSupport.idleFor;
import static com.renvolin.smartcharge.AppTestSupport.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;

import app.config.AppPreferences;

import com.renvolin.smartcharge.activity.AlarmActivity;
import com.renvolin.smartcharge.services.BatteryTrackingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class BatteryTrackingServiceTest {
    private AppPreferences prefs;

    @Before
    public void setUp() {
        prefs = freshPrefs();
        prefs.editor.putInt("AlarmSeviye", 90).apply();
    }

    private ServiceController<BatteryTrackingService> start() {
        // startCommand with flags 0 and start id 1, as a first start; idleFor(0) runs what create
        // and the start posted.
        ServiceController<BatteryTrackingService> service = Robolectric.buildService(BatteryTrackingService.class).create().startCommand(0, 1);
        idleFor(0);
        return service;
    }

    @Test
    public void runsInTheForegroundAndOpensTheAlarmOnceAtTheLevel() {
        // 89 is one below the stored 90, so no alarm is expected yet.
        battery(89, true);
        ServiceController<BatteryTrackingService> service = start();
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        assertEquals(1, prefs.prefs.getInt("BatteryServis", 0));
        assertNull(nextStartedActivity());

        battery(90, true);
        // One second of looper time is enough for the service to see 90 and launch AlarmActivity.
        idleFor(1000);
        Intent alarm = nextStartedActivity();
        assertEquals(AlarmActivity.class.getName(), alarm.getComponent().getClassName());
        // NEW_TASK is required to start an activity from a service's context.
        assertTrue((alarm.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(1, prefs.prefs.getInt("Batteryislem", 0));
        // Three more seconds at the level bring no second launch.
        idleFor(3000);
        assertNull(nextStartedActivity());
    }

    @Test
    public void aStoppedServicePollsNoMore() {
        battery(80, true);
        start().destroy();
        battery(90, true);
        idleFor(3000);
        assertNull(nextStartedActivity());
        // With a -1 default, the expected 0 means the service must have stored 0 there.
        assertEquals(0, prefs.prefs.getInt("Batteryislem", -1));
    }

    @Test
    public void aRungAlarmIsNotRungAgain() {
        // An alarm already marked as rung keeps the service from opening another, even at the
        // level.
        prefs.setBatteryOperation(1);
        battery(90, true);
        start();
        idleFor(2000);
        assertNull(nextStartedActivity());
    }

    @Test
    public void aFullBatteryOnTheChargerKeepsBeingTracked() {
        // A full charge with the charger still in, on a scale of 100.
        battery(100, 100, BatteryManager.BATTERY_STATUS_FULL, true);
        ServiceController<BatteryTrackingService> service = start();
        idleFor(2000);
        assertFalse(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void stopsWhenTheChargerIsGoneAndPollsNoMore() {
        battery(80, true);
        ServiceController<BatteryTrackingService> service = start();
        // Unplugged at the same level, the service is expected to stop itself within a second and
        // store 0 in "BatteryServis".
        battery(80, false);
        idleFor(1000);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertEquals(0, prefs.prefs.getInt("BatteryServis", -1));

        // A later rise to 90 must open nothing, so polling ended with the stop.
        battery(90, false);
        idleFor(3000);
        assertNull(nextStartedActivity());
    }
}
