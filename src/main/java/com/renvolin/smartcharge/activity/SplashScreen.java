/*
 * Decides at startup whether to block the app with a forced update. It reads two remote config
 * values; when updates are required and the remote version is above the fixed threshold, it shows
 * a non-cancelable `ForceUpdateDialog`. Otherwise it schedules `SplashNavigationRunnable`. The two
 * paths exclude each other, so while the dialog is up nothing navigates away.
 */
package com.renvolin.smartcharge.activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import app.config.RemoteConfigInitializer;
import app.ui.listeners.SplashNavigationRunnable;

import com.renvolin.smartcharge.R;
import com.renvolin.smartcharge.dialog.ForceUpdateDialog;

public class SplashScreen extends AppCompatActivity {
    public  final static int ZERO = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // Whatever value the remote config currently holds is used, and each read builds a new
        // `RemoteConfigInitializer`.
        boolean updateRequired = new RemoteConfigInitializer().remoteConfig.getBoolean("force_update_required");

        boolean updateAvailable = false;
        if (updateRequired) {
            String version = new RemoteConfigInitializer().remoteConfig.getString("force_update_current_version");
            // A null or empty string counts as version 0, so no dialog appears; non-numeric text
            // makes `parseInt` throw a `NumberFormatException`, which this method does not catch.
            int currentVersion = TextUtils.isEmpty(version) ? 0 : Integer.parseInt(version);
            // Only a remote version above 3 forces the update dialog
            updateAvailable = currentVersion > 3;
        }
        if (updateRequired && updateAvailable) {
            // Not cancelable, so the splash stays behind it until the dialog acts.
            DialogFragment popUpDialogFragment = new ForceUpdateDialog();
            popUpDialogFragment.setCancelable(false);
            popUpDialogFragment.show(getSupportFragmentManager(), "ForceUpdatePopupDialogFragment");
        }
        else {
            // Moves on after 2000 ms through SplashNavigationRunnable.
            new Handler().postDelayed(new SplashNavigationRunnable(this), 2000);
        }
    }
}
