package app.ui.listeners;

import android.content.Intent;
import android.os.Build;

import app.config.AppPreferences;

import com.renvolin.smartcharge.activity.AlarmActivity;
import com.renvolin.smartcharge.services.BatteryTrackingService;

/*
 * Stops tracking and closes the alarm screen, posted with a delay when the tracking service is no longer running
 */
public final class AlarmStopRunnable implements Runnable {
    /**
     * Kept so the delayed stop can act on the same alarm screen after the tracking service is
     * gone.
     */
    public final AlarmActivity owner;

    // constructor
    public AlarmStopRunnable(AlarmActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AlarmActivity owner = this.owner;
        // The state is reset first, so it reads 0 even on API 26+ where the service is not stopped
        // here.
        AppPreferences.getInstance(owner).setBatteryServiceState(0);

        // if the sdk is under 26, stop the service
        if (Build.VERSION.SDK_INT < 26) {
            owner.stopService(new Intent(owner, BatteryTrackingService.class));
        }

        // The player is released before the task is finished.
        owner.releasePlayer();
        owner.finishAndRemoveTask();
    }
}
