package app.config;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Every caller shares one instance, one SharedPreferences file and one editor.
 */
public class AppPreferences {

    /**
     * The first Context passed is kept for the whole process, so later callers' contexts are
     * ignored.
     */
    @SuppressLint("StaticFieldLeak")
    public static AppPreferences instance;
    /**
     * The editor is shared: a value put by one caller is written by whichever apply() runs next.
     */
    public SharedPreferences.Editor editor;
    public SharedPreferences prefs;

    // constructor
    @SuppressLint("CommitPrefEdits")
    public AppPreferences(Context context) {
        // accessing the shared pref's instance
        SharedPreferences prefs = context.getSharedPreferences("com.renvolin.smartcharge", Context.MODE_PRIVATE);
        // Uses the private preferences file "com.renvolin.smartcharge".
        this.prefs = prefs;
        // editing the shared pref using the editor
        this.editor = prefs.edit();
    }

    // returns the instance of the shared pref instances
    public static AppPreferences getInstance(Context context) {
        if (instance == null) {
            // initializing the instance
            instance = new AppPreferences(context);
        }
        return instance;
    }

    // returns the saved alarm music uri or Uri.EMPTY
    public Uri getAlarmMusic() {
        // access the saved alarm music uri from shared pref as a string or empty string if not set yet
        String bell = prefs.getString("AlarmMusic", "");
        // if empty uri is used, otherwise orginal uri is used
        return bell.equals("") ? Uri.EMPTY : Uri.parse(bell);
    }

    // returns the alarm volume from shared preferences
    public int getAlarmVolume() {
        // Returns 9 when no volume is saved; AlarmActivity moves the music stream to this value.
        return prefs.getInt("AlarmSes", 9);
    }

    public int getAlarmLevel() {
        // Returns 100 when nothing is saved under this key.
        return prefs.getInt("AlarmSeviye", 100);
    }

    // stores the battery service state, 0 if the battery service is not running
    public void setBatteryServiceState(int savedAlarmStatus) {
        // 0 means not running. apply() updates memory at once and writes to disk later.
        editor.putInt("BatteryServis", savedAlarmStatus);
        editor.apply();
    }

    // stores the battery operation state
    public void setBatteryOperation(int ac_karilacak) {
        editor.putInt("Batteryislem", ac_karilacak);
        editor.apply();
    }
}
