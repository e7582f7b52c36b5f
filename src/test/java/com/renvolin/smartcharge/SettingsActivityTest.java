/*
 * Robolectric tests of SettingsActivity that check how its alarm tone, level and volume controls
 * read from and write to AppPreferences. setUp resets the preferences before each test builds the
 * activity, so every test starts from the defaults a fresh install shows. The tests drive the
 * screen by clicking its views, then check both the stored preference and the text the screen
 * shows. The level and volume dialogs are found by their fragment tags, "battery" and "sound",
 * after their buttons are clicked.
 */
package com.renvolin.smartcharge;

import static com.renvolin.smartcharge.AppTestSupport.click;
import static com.renvolin.smartcharge.AppTestSupport.freshPrefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.config.AppPreferences;

import com.renvolin.smartcharge.activity.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private AppPreferences prefs;
    private SettingsActivity settings;

    @Before
    public void setUp() {
        // The reset must come before the activity is built, because the activity reads its shown
        // values from these preferences while it starts.
        prefs = freshPrefs();
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /**
     * Reads the shown text of a TextView on the settings screen by its id, which keeps the
     * assertions on screen labels short.
     */
    private String text(int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheDefaultToneLevelAndVolumeOnAFreshInstall() {
        assertEquals(settings.getString(R.string.varsayilanmelodi), text(R.id.alarmname));
        assertEquals("100", text(R.id.seviyename));
        assertEquals("9", text(R.id.sesname));
        // The back view is expected to finish the activity rather than open another screen.
        click(settings.findViewById(R.id.back));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void pickingAToneStoresItAndShowsItsName() {
        click(settings.findViewById(R.id.alarmsec));
        // The picker is started for a result, so the test gets its intent from the shadow and
        // later answers it with receiveResult.
        Intent picker = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
        assertEquals(RingtoneManager.TYPE_ALARM, picker.getIntExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, -1));

        Uri tone = Uri.parse("content://media/internal/audio/media/7");
        shadowOf(settings).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone));
        assertEquals(tone, prefs.getAlarmMusic());
        // The name is read straight from the raw preferences with a null default, so a missing
        // name makes the next line fail instead of comparing against a default.
        String name = prefs.prefs.getString("AlarmMusicName", null);
        // The label shows the stored name with ".ogg" removed, so "Tone.ogg" would be shown as
        // "Tone".
        assertEquals(name.replace(".ogg", ""), text(R.id.alarmname));
    }

    /**
     * Clicks the button that opens a dialog, then finds the shown DialogFragment by its tag; the
     * dialog can only be found once the click has run.
     */
    private DialogFragment openDialog(int button, String tag) {
        click(settings.findViewById(button));
        return (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void levelDialogStoresTheLevelClearsTheAlarmFlagsAndUpdatesSettings() {
        // Both flags are set to 1 first so that the test can see them reset to 0 when the level is
        // saved.
        prefs.setBatteryOperation(1);
        prefs.setBatteryServiceState(1);
        DialogFragment dialog = openDialog(R.id.seviyesec, "battery");
        assertFalse(dialog.isCancelable());
        SeekBar seekBar = dialog.getDialog().findViewById(R.id.seekbar);
        assertEquals(100, seekBar.getProgress());
        seekBar.setProgress(80);
        assertEquals("80", ((TextView) dialog.getDialog().findViewById(R.id.value)).getText().toString());

        click(dialog.getDialog().findViewById(R.id.positive_button));
        assertEquals(80, prefs.getAlarmLevel());
        // The -1 default tells a missing key apart from a stored 0.
        assertEquals(0, prefs.prefs.getInt("Batteryislem", -1));
        assertEquals(0, prefs.prefs.getInt("BatteryServis", -1));
        assertEquals("80", text(R.id.seviyename));
        // After confirming, the dialog is either already released or no longer showing; either
        // result counts as dismissed.
        assertTrue(dialog.getDialog() == null || !dialog.getDialog().isShowing());
    }

    @Test
    public void volumeDialogStoresTheVolumeAndUpdatesSettings() {
        DialogFragment dialog = openDialog(R.id.sessec, "sound");
        SeekBar seekBar = dialog.getDialog().findViewById(R.id.seekbar);
        assertEquals(9, seekBar.getProgress());
        seekBar.setProgress(12);
        assertEquals("12", ((TextView) dialog.getDialog().findViewById(R.id.value)).getText().toString());

        click(dialog.getDialog().findViewById(R.id.positive_button));
        assertEquals(12, prefs.getAlarmVolume());
        assertEquals("12", text(R.id.sesname));
    }

    @Test
    public void okWithoutMovingTheSliderKeepsTheSavedLevelAndVolume() {
        saveThenReopenAndConfirm(R.id.seviyesec, "battery", 85);
        saveThenReopenAndConfirm(R.id.sessec, "sound", 12);
        assertEquals(85, prefs.getAlarmLevel());
        assertEquals("85", text(R.id.seviyename));
        assertEquals(12, prefs.getAlarmVolume());
        assertEquals("12", text(R.id.sesname));
    }

    /**
     * Saves a value through the dialog, then opens it a second time and confirms without moving
     * the slider, so the stored value must survive the second OK.
     */
    private void saveThenReopenAndConfirm(int button, String tag, int value) {
        DialogFragment dialog = openDialog(button, tag);
        ((SeekBar) dialog.getDialog().findViewById(R.id.seekbar)).setProgress(value);
        click(dialog.getDialog().findViewById(R.id.positive_button));
        // The fragment is looked up again by its tag because this click creates a new dialog.
        dialog = openDialog(button, tag);
        click(dialog.getDialog().findViewById(R.id.positive_button));
    }
}
