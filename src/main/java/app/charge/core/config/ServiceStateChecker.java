/*
 * Reports whether BatteryTrackingService is among the services ActivityManager lists as running,
 * by comparing each entry's class name with that class's full name. Integer.MAX_VALUE asks for
 * every entry, and if nothing matches the result is false.
 */
package app.charge.core.config;

import android.app.ActivityManager;
import android.content.Context;

import com.renvolin.smartcharge.services.BatteryTrackingService;

/**
 * Tells whether the battery tracking service is running in this app.
 */
public class ServiceStateChecker {

    public static boolean isServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (BatteryTrackingService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
