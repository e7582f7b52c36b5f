package app.config;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Reads the battery's state from the sticky ACTION_BATTERY_CHANGED broadcast.
 */
public class BatteryUtils {

    // returns the battery level of a battery intent, -1 when it has none
    public static int getBatteryLevel(Intent intent) {
        return intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
    }

    // returns the battery level as a percent of the intent's scale
    public static int getPercent(Intent intent) {
        return getBatteryLevel(intent) * 100 / intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
    }

    // whether the battery is charging or already full
    public static boolean isCharging(Context context) {
        int status = batteryIntent(context).getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }

    // whether a charger is plugged in, so the tracking service has something to track
    public static boolean canStartService(Context context) {
        return batteryIntent(context).getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
    }

    // the last battery broadcast; a null receiver registers nothing
    public static Intent batteryIntent(Context context) {
        return context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }
}
