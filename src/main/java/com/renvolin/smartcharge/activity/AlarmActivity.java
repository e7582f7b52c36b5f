package com.renvolin.smartcharge.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import app.config.AppPreferences;
import app.charge.core.config.ServiceStateChecker;
import app.ui.listeners.AlarmStopRunnable;

import butterknife.ButterKnife;

import com.renvolin.smartcharge.R;

/**
 * Plays the alarm sound and closes itself once the tracking service has stopped.
 */
public class AlarmActivity extends AppCompatActivity {
    public static final int DEFAULT_CODE;
    public MediaPlayer mediaPlayer;
    /**
     * Created while the activity is built on the main thread, so the polling runs there.
     */
    public Handler handler = new Handler();

    static {
        DEFAULT_CODE = 0;
    }

    // when activity is first created
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // the content view
        setContentView(R.layout.activity_alarm);
        ButterKnife.bind(this, getWindow().getDecorView());

        // checks the tracking service every 250 ms
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // While the service stays stopped, every 250 ms poll queues another stop 5000 ms
                // out; polling continues until the process ends or the handler is cleared.
                if (!ServiceStateChecker.isServiceRunning(getApplicationContext())) {
                    // waits for given amount of time
                    new Handler().postDelayed(new AlarmStopRunnable(AlarmActivity.this), 5000);
                }

                // posts this runnable again
                // with delay for 250 ms
                handler.postDelayed(this, 250);
            }
        }, 0);

        // API 23 and above
        if (Build.VERSION.SDK_INT >= 23) {
            // references audio manager
            AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

            // returns all input and output devices
            AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_ALL);

            // Only wired headphones or headsets count. Any other output uses the saved or default
            // alarm tone.
            boolean headphones = false;
            // for each device in devices
            for (AudioDeviceInfo device : devices) {
                if (device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES || device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET) {
                    // a wired headphone or headset is connected
                    headphones = true;
                    break;
                }
            }

            // With headphones, the bundled R.raw.music plays at stream volume 9, and the saved
            // tone and volume are ignored.
            if (headphones) {
                // default alarm tone is set
                // if there is headphone
                // volume is equal to (nine)
                releasePlayer();
                mediaPlayer = MediaPlayer.create(this, R.raw.music);
                adjustVolumeToNine();
            } else {
                // if there is no headphone
                // the soundUri is equal to chosen alarm music
                Uri alertUri;
                // The identity check works because getAlarmMusic returns the Uri.EMPTY constant
                // itself when nothing is saved.
                if (AppPreferences.getInstance(this).getAlarmMusic() != Uri.EMPTY) {
                    // the chosen sound
                    alertUri = AppPreferences.getInstance(this).getAlarmMusic();
                } else {
                    // default alarm sound
                    alertUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
                }
                // mediaPlayer is still null in a fresh onCreate, so this release does nothing and
                // at most one player stays alive.
                releasePlayer();
                mediaPlayer = MediaPlayer.create(this, alertUri);
                adjustVolumeToAlarmLevel();

            }

            // below 23 versions of sdk
        } else {
            // references audio manager
            AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

            // checks whether a wired headset is connected
            if (audio.isWiredHeadsetOn()) {
                // Before API 23 only isWiredHeadsetOn is checked. The tone and volume rules are
                // the same as in the branch above.
                releasePlayer();
                mediaPlayer = MediaPlayer.create(this, R.raw.music);
                adjustVolumeToNine();
            } else {

                // if (alarm music value) is chosen
                Uri soundUri;
                if (AppPreferences.getInstance(this).getAlarmMusic() != Uri.EMPTY) {
                    soundUri = AppPreferences.getInstance(this).getAlarmMusic();
                } else {
                    soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
                }
                releasePlayer();
                mediaPlayer = MediaPlayer.create(this, soundUri);
                adjustVolumeToAlarmLevel();
            }
        }

        // a tone that can't be opened (a deleted file, no default alarm) falls back to the bundled one
        if (mediaPlayer == null) mediaPlayer = MediaPlayer.create(this, R.raw.music);
        // starting the playback
        mediaPlayer.start();
    }

    // when the activity is deleted
    @Override
    public void onDestroy() {
        // Both saved states are reset on every destroy, including ones caused by configuration
        // changes, not only after a stop.
        super.onDestroy();
        // the poll and the tone end with the screen
        handler.removeCallbacksAndMessages(null);
        releasePlayer();
        AppPreferences.getInstance(getApplication()).setBatteryServiceState(0);
        AppPreferences.getInstance(getApplication()).setBatteryOperation(0);
    }

    // adjusting the music stream volume to nine
    public void adjustVolumeToNine() {
        // Moves one step at a time with flags 0, so no volume UI is shown. Example: from 12 it
        // lowers three times to 9.
        AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // raises the volume step by step while it is lower than nine
        while (audio.getStreamVolume(AudioManager.STREAM_MUSIC) < 9) {
            int before = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0);
            // a step that moves nothing (the stream's maximum is below nine, or volume changes
            // are blocked) ends the loop
            if (audio.getStreamVolume(AudioManager.STREAM_MUSIC) == before) break;

            // when the volume is higher than nine
        } while (audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 9) {
            // decreasing the volume level
            int before = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0);
            if (audio.getStreamVolume(AudioManager.STREAM_MUSIC) == before) break;
        }
    }

    // adjusting the music stream volume to the saved alarm volume
    public void adjustVolumeToAlarmLevel() {
        AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The saved volume is read again on every check. Example: saved 5 and current 7 lowers the
        // stream twice.
        while (audio.getStreamVolume(AudioManager.STREAM_MUSIC) < AppPreferences.getInstance(getApplication()).getAlarmVolume()) {
            int before = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0);
            // as above, a step that moves nothing ends the loop
            if (audio.getStreamVolume(AudioManager.STREAM_MUSIC) == before) break;
        }
        while (audio.getStreamVolume(AudioManager.STREAM_MUSIC) > AppPreferences.getInstance(getApplication()).getAlarmVolume()) {
            int before = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0);
            if (audio.getStreamVolume(AudioManager.STREAM_MUSIC) == before) break;
        }
    }

    // stops and releases the current player
    public final void releasePlayer() {
        // Can be called repeatedly, because the field is null after release.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
