package com.renvolin.smartcharge.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import app.config.AppPreferences;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.renvolin.smartcharge.R;
import com.renvolin.smartcharge.services.BatteryTrackingService;

import java.util.Objects;

/*
 * Binds the stop button of AlarmActivity.
 */
public class AlarmActivity_ViewBinding implements Unbinder {
    // variable
    public View skipButton;
    /**
     * The stop button works through the constructor argument, so clearing this field does not
     * affect the listener.
     */
    public AlarmActivity target;

    // constructor
    public AlarmActivity_ViewBinding(final AlarmActivity target, View source) {
        // reference to the AlarmActivity
        this.target = target;

        View durdurlogo = Utils.findRequiredView(source, R.id.durdurlogo, "method 'durdurlogoFunc'");
        skipButton = durdurlogo;
        // Same stop steps as AlarmStopRunnable: reset the state, stop the service below API 26,
        // release the player, then finish the task.
        durdurlogo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // A null target throws before any state is changed.
                Objects.requireNonNull(target);
                // resetting the battery service state
                AppPreferences.getInstance(target).setBatteryServiceState(0);

                // if the sdk is under 26, the battery tracking service is stopped
                if (Build.VERSION.SDK_INT < 26) {
                    target.stopService(new Intent(target, BatteryTrackingService.class));
                }

                // releasing the mediaplayer from the current instance
                target.releasePlayer();
                target.finishAndRemoveTask();
            }
        });
    }

    // it called when the view is destroyed
    @Override
    public void unbind() {
        // Unbinding is one-shot: a second call finds the target null and throws.
        AlarmActivity target = this.target;

        // throws if the bindings were already cleared
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // the target is null
        this.target = null;

        // setting onClickListener to skipButton as null
        skipButton.setOnClickListener(null);

        // skip button to null
        skipButton = null;
    }
}
