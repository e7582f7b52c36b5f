/*
 * Wires the confirm button of BatteryDialog; ButterKnife.bind builds this class for the dialog,
 * and unbind undoes the wiring. On click, the level picked on the seek bar is stored under
 * AlarmSeviye. Two battery settings on the shared prefs object are set to 0, the dialog closes,
 * and the settings screen's static text view shows the new level.
 */
package com.renvolin.smartcharge.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.renvolin.smartcharge.R;
import com.renvolin.smartcharge.activity.SettingsActivity;

public class BatteryDialog_ViewBinding implements Unbinder {
    public BatteryDialog target;

    public View positiveButton;

    public BatteryDialog_ViewBinding(BatteryDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.positive_button, "method 'onPositiveButtonClicked'");
        positiveButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.prefs.editor.putInt("AlarmSeviye", target.level);
                target.prefs.editor.apply();
                target.prefs.setBatteryOperation(0);
                target.prefs.setBatteryServiceState(0);
                // close the dialog
                target.dismiss();
                SettingsActivity.seviyeName.setText("" + target.level);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        positiveButton.setOnClickListener(null);
        positiveButton = null;
    }
}
