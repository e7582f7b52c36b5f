/*
 * Wires SoundDialog's confirm button when ButterKnife.bind builds this class. A click saves the
 * chosen volume under AlarmSes, closes the dialog and shows the number in the settings screen's
 * static text view, which must be set when the click arrives.
 */
package com.renvolin.smartcharge.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.renvolin.smartcharge.R;
import com.renvolin.smartcharge.activity.SettingsActivity;

public class SoundDialog_ViewBinding implements Unbinder {
    public SoundDialog target;

    public View positiveButton;

    public SoundDialog_ViewBinding(SoundDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.positive_button, "method 'onPositiveButtonClicked'");
        positiveButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.prefs.editor.putInt("AlarmSes", target.volume);
                target.prefs.editor.apply();
                // close the dialog
                target.dismiss();
                SettingsActivity.sesName.setText("" + target.volume);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target before detaching the listener makes a second unbind throw rather than
        // repeat the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        positiveButton.setOnClickListener(null);
        positiveButton = null;
    }
}
