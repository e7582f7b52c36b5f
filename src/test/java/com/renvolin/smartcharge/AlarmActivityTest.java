/*
 * Robolectric tests of AlarmActivity covering which sound it plays and at what music-stream
 * volume, a tone that cannot open, wired headphones and an unreachable volume. They also cover how
 * it closes and resets the stored states. setUp gives fresh preferences with "AlarmSes" at 12 and
 * reports the tracking service as running. launch builds the activity and runs the tasks it posted
 * before any check.
 */
package com.renvolin.smartcharge;

import static com.renvolin.smartcharge.AppTestSupport.app;
import static com.renvolin.smartcharge.AppTestSupport.click;
import static com.renvolin.smartcharge.AppTestSupport.freshPrefs;
import static com.renvolin.smartcharge.AppTestSupport.idleFor;
import static com.renvolin.smartcharge.AppTestSupport.trackingServiceRunning;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;

import app.config.AppPreferences;

import com.renvolin.smartcharge.activity.AlarmActivity;

import java.io.IOException;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AlarmActivityTest {
    private AppPreferences prefs;
    private AudioManager audio;

    @Before
    public void setUp() {
        prefs = freshPrefs();
        // 12 differs from the 5 that freshPrefs gives the music stream, so the volume checks show
        // the stored value was applied.
        prefs.editor.putInt("AlarmSes", 12).apply();
        audio = (AudioManager) app().getSystemService(Context.AUDIO_SERVICE);
        // Without this entry the alarm's poll would find no tracking service and close the screen,
        // as the self-closing test below shows.
        trackingServiceRunning(true);
    }

    private AlarmActivity launch() {
        AlarmActivity alarm = Robolectric.buildActivity(AlarmActivity.class).setup().get();
        idleFor(0);
        return alarm;
    }

    private DataSource playing(AlarmActivity alarm) {
        // Fails unless the player reached STARTED, then returns its source for comparison;
        // freshPrefs' media info provider lets any source prepare.
        ShadowMediaPlayer player = shadowOf(alarm.mediaPlayer);
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        return player.getDataSource();
    }

    @Test
    public void playsTheChosenToneAtTheStoredVolume() {
        Uri tone = Uri.parse("content://media/internal/audio/media/7");
        prefs.editor.putString("AlarmMusic", tone.toString()).apply();
        AlarmActivity alarm = launch();
        // toDataSource builds the same key the shadow player records for a content uri.
        assertEquals(DataSource.toDataSource(alarm, tone), playing(alarm));
        assertEquals(12, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void playsTheDefaultAlarmToneWhenNoneWasChosen() {
        AlarmActivity alarm = launch();
        // With no "AlarmMusic" stored, the expected source is the system's default alarm uri.
        assertEquals(DataSource.toDataSource(alarm, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)), playing(alarm));
        assertEquals(12, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void wiredHeadphonesPlayTheBundledMusicAtVolumeNine() {
        // With headphones as the only output, the expected source is anything but the default
        // tone, and the volume is 9 rather than the stored 12.
        shadowOf(audio).setOutputDevices(Collections.singletonList(
                AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_WIRED_HEADPHONES).build()));
        AlarmActivity alarm = launch();
        assertNotEquals(DataSource.toDataSource(alarm, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)), playing(alarm));
        assertEquals(9, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void aToneThatCannotBeOpenedFallsBackToTheBundledMusic() {
        Uri deleted = Uri.parse("file:///sdcard/Music/deleted.ogg");
        prefs.editor.putString("AlarmMusic", deleted.toString()).apply();
        // addException makes setting this source throw, so the player must end up started on
        // another source.
        ShadowMediaPlayer.addException(DataSource.toDataSource(app(), deleted), new IOException("no such file"));
        AlarmActivity alarm = launch();
        assertNotEquals(DataSource.toDataSource(alarm, deleted), playing(alarm));
    }

    // the phone's audio, which fails the test where the alarm keeps stepping a stream that can't move
    @Implements(AudioManager.class)
    public static class ShadowStuckAudioManager extends ShadowAudioManager {
        /**
         * Counts only the calls that left the volume where it was, across the whole test.
         */
        private int stepsThatMovedNothing;

        @Implementation
        @Override
        protected void adjustStreamVolume(int streamType, int direction, int flags) {
            int before = getStreamVolume(streamType);
            super.adjustStreamVolume(streamType, direction, flags);
            // The && evaluates the increment only when nothing moved, and the 101st such call
            // fails the test instead of letting a loop run forever.
            if (getStreamVolume(streamType) == before && ++stepsThatMovedNothing > 100) {
                throw new AssertionError("the volume loop does not end");
            }
        }
    }

    @Test
    @Config(shadows = ShadowStuckAudioManager.class)
    public void aStreamThatCannotReachTheVolumeStopsAtItsMaximum() {
        // A maximum of 7 is below both targets, 12 on the speaker and 9 on headphones, so each
        // launch can only stop at 7.
        shadowOf(audio).setStreamMaxVolume(7);
        launch();
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        shadowOf(audio).setOutputDevices(Collections.singletonList(
                AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_WIRED_HEADPHONES).build()));
        launch();
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void stopSilencesTheAlarmAndCloses() {
        AlarmActivity alarm = launch();
        // Set to 1 first so the expected 0 shows the stop button wrote it; the -1 default tells a
        // missing key from a stored 0.
        prefs.setBatteryServiceState(1);
        click(alarm.findViewById(R.id.durdurlogo));
        assertNull(alarm.mediaPlayer);
        assertTrue(alarm.isFinishing());
        assertEquals(0, prefs.prefs.getInt("BatteryServis", -1));
    }

    @Test
    public void closesByItselfAfterTheTrackingServiceStopsAndResetsTheStates() {
        ActivityController<AlarmActivity> controller = Robolectric.buildActivity(AlarmActivity.class).setup();
        // Ten seconds with the service reported running leave the alarm open.
        idleFor(10000);
        assertFalse(controller.get().isFinishing());

        trackingServiceRunning(false);
        // Once the service is gone, the close lands after more than 4 and at most 6 seconds of
        // looper time.
        idleFor(4000);
        assertFalse(controller.get().isFinishing());
        idleFor(2000);
        assertTrue(controller.get().isFinishing());
        assertNull(controller.get().mediaPlayer);

        // Both states are set to 1 just before destroy, so the zeros read afterwards come from the
        // destroy path.
        prefs.setBatteryOperation(1);
        prefs.setBatteryServiceState(1);
        controller.pause().stop().destroy();
        assertEquals(0, prefs.prefs.getInt("Batteryislem", -1));
        assertEquals(0, prefs.prefs.getInt("BatteryServis", -1));
    }

    @Test
    public void leavingTheAlarmScreenSilencesItAndEndsItsPoll() {
        ActivityController<AlarmActivity> controller = Robolectric.buildActivity(AlarmActivity.class).setup();
        controller.pause().stop().destroy();
        assertNull(controller.get().mediaPlayer);

        // a poll left running would close the screen and reset the state once the service stops
        prefs.setBatteryServiceState(1);
        trackingServiceRunning(false);
        idleFor(10000);
        assertEquals(1, prefs.prefs.getInt("BatteryServis", -1));
    }
}
