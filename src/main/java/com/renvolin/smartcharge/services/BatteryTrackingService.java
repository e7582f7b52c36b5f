/*
 * Polls the battery once a second while the device charges and opens AlarmActivity when the level
 * equals the stored alarm level. onCreate records the service as running in AppPreferences and,
 * from API 26, moves it to the foreground with a notification on the "BatteryAlarm" channel. Each
 * onStartCommand clears pending callbacks and posts a fresh runnable on the shared handler, and
 * that runnable stops the service once charging ends. onDestroy removes the poll and writes 0 back
 * to both the service state and the operation flag.
 */
package com.renvolin.smartcharge.services;

import androidx.core.app.NotificationCompat;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import app.config.AppPreferences;
import app.config.BatteryUtils;

import com.renvolin.smartcharge.activity.AlarmActivity;

import java.util.Objects;

public class BatteryTrackingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    // Ensures the alarm screen is opened only once per service instance
    public int alarmCount = 0;

    // runs the battery poll; a new start replaces the poll, and onDestroy ends it
    public Handler handler = new Handler();

    @SuppressLint("CommitPrefEdits")
    @Override
    public void onCreate() {

        AppPreferences.getInstance(getApplication()).setBatteryServiceState(1);

        // From API 26 a notification must be posted on a channel that already exists, so the
        // channel is created before startForeground uses it with notification id 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("BatteryAlarm", "Smart Charge App", NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Fails at once with a NullPointerException if the notification service is
            // unavailable, instead of failing later inside createNotificationChannel.
            Objects.requireNonNull(notificationManager);
            notificationManager.createNotificationChannel(notificationChannel);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "BatteryAlarm");
            builder.setContentTitle("");
            builder.setContentText("");

            startForeground(1, builder.build());
        }

    }

    @Override
    public void onDestroy() {

        // A null token matches every callback and message, so the poll cannot run again after the
        // service is gone.
        handler.removeCallbacksAndMessages(null);
        AppPreferences.getInstance(getApplication()).setBatteryServiceState(0);
        AppPreferences.getInstance(getApplication()).setBatteryOperation(0);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Without this, repeated starts would stack several runnables on the same handler, each
        // polling once a second.
        handler.removeCallbacksAndMessages(null);

        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                int i = Build.VERSION.SDK_INT;

                // A null receiver returns the sticky ACTION_BATTERY_CHANGED intent without
                // registering anything, and getBatteryLevel below reads its extras.
                Intent intent = getApplication().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

                // Not charging means the service stops itself, and its poll ends here.
                if (!((BatteryUtils.isCharging(getApplication())))) {

                    AppPreferences.getInstance(getApplication()).setBatteryServiceState(0);

                    if (i >= Build.VERSION_CODES.O) {

                        stopForeground(true);
                        // stopSelfResult stops the service only if startId is the most recent
                        // start, and the stopSelf after it stops it either way.
                        stopSelfResult(startId);
                        stopSelf();
                    } else {

                        // Below API 26 onCreate never entered the foreground, so the service is
                        // only stopped, through an explicit intent.
                        stopService(new Intent(getApplication(), BatteryTrackingService.class));
                    }
                    return;
                }

                // Only an exact match triggers: with an alarm level of 80, a level of 80 fires and
                // 79 or 81 does not. The "Batteryislem" preference must also read 0, and it reads
                // as 0 when it is absent.
                if (BatteryUtils.getBatteryLevel(intent) == AppPreferences.getInstance(getApplication()).getAlarmLevel() && AppPreferences.getInstance(getApplication()).prefs.getInt("Batteryislem", 0) == 0) {

                    AppPreferences.getInstance(getApplication()).setBatteryOperation(1);

                    // From API 26 a match also stops the service, in the same way as the
                    // not-charging branch.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                        stopForeground(true);
                        stopSelfResult(startId);
                        stopSelf();
                    }

                    // Below API 26 the loop keeps running after the match, so this counter keeps
                    // the activity from being started again.
                    if (alarmCount == 0) {

                        alarmCount++;

                        Intent dialogIntent = new Intent(getApplication(), AlarmActivity.class);
                        // NEW_TASK is required to start an activity from the application context.
                        // CLEAR_TASK clears that activity's existing task, so the alarm opens on
                        // its own.
                        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        getApplication().startActivity(dialogIntent);

                    }

                }

                // Reposts itself each second while charging.
                handler.postDelayed(this, 1000);
            }
        };

        // A zero delay runs the first check on the handler's next pass, not inside onStartCommand.
        handler.postDelayed(runnable, 0);

        // START_STICKY asks the system to recreate the service after it is killed, which calls
        // onStartCommand again. The intent argument is not read here.
        return START_STICKY;
    }
}
