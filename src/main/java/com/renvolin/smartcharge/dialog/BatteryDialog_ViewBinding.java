package com.renvolin.smartcharge.dialog;

import android.view.View;

import b.b.b_2;
import b.b.c_2;

import butterknife.Unbinder;

import com.renvolin.smartcharge.R;
import com.renvolin.smartcharge.activity.SettingsActivity;

public class BatteryDialog_ViewBinding implements Unbinder {
    public BatteryDialog target;

    public View positiveButton;

    public BatteryDialog_ViewBinding(BatteryDialog target, View source) {
        this.target = target;

        View view;
        view = c_2.b(source, R.id.positive_button, "method 'onPositiveButtonClicked'");
        positiveButton = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View p0) {
                // Saves the chosen level under "AlarmSeviye" with apply(), which writes in the
                // background.
                target.prefs.editor.putInt("AlarmSeviye", target.level);
                target.prefs.editor.apply();
                // Both alarm flags go back to 0 whenever a new level is saved.
                target.prefs.setAlarmTriggered(0);
                target.prefs.setAlarmNotified(0);
                // close the dialog
                target.Y(false, false);
                // SettingsActivity.alarmLevelText is static and must be non-null when this click
                // runs.
                SettingsActivity.alarmLevelText.setText("" + target.level);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second unbind throw instead of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        positiveButton.setOnClickListener(null);
        positiveButton = null;
    }
}
