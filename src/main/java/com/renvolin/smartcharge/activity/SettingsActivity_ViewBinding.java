/*
 * Connects `SettingsActivity` to its layout in the ButterKnife manner. The constructor binds
 * `alarmname` and attaches four click actions: an alarm-tone picker, a level dialog, a sound
 * dialog and a back button. unbind clears the field and each listener, and throws if it is called
 * a second time.
 */
package com.renvolin.smartcharge.activity;

import androidx.fragment.app.DialogFragment;

import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvolin.smartcharge.R;
import com.renvolin.smartcharge.dialog.BatteryDialog;
import com.renvolin.smartcharge.dialog.SoundDialog;

public class SettingsActivity_ViewBinding implements Unbinder {
    public View alarmView;
    public View levelView;
    public View soundView;
    public View backView;
    public SettingsActivity target;

    public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
        this.target = target;
        target.alarmname = Utils.castView(Utils.findRequiredView(source, R.id.alarmname, "field 'alarmname'"), R.id.alarmname, "field 'alarmname'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.alarmsec, "method 'alarmsec'");
        this.alarmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // These strings equal the `RingtoneManager` constants for the picker action and
                // its type, title and existing-URI extras, and the picker lists only alarm tones.
                Intent defaultRingtoneIntent = new Intent("android.intent.action.RINGTONE_PICKER");
                defaultRingtoneIntent.putExtra("android.intent.extra.ringtone.TYPE", RingtoneManager.TYPE_ALARM);
                defaultRingtoneIntent.putExtra("android.intent.extra.ringtone.TITLE", target.getString(R.string.alarmsecin));
                // A null existing URI means the picker opens with no tone preselected.
                defaultRingtoneIntent.putExtra("android.intent.extra.ringtone.EXISTING_URI", (Parcelable) null);
                // Request code 1 is the one `SettingsActivity.onActivityResult` checks before
                // saving the pick.
                target.startActivityForResult(defaultRingtoneIntent, 1);
            }
        });
        view = Utils.findRequiredView(source, R.id.seviyesec, "method 'seviyesec'");
        this.levelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                DialogFragment popUpDialogFragment = new BatteryDialog();
                // Not cancelable, so neither the back key nor an outside touch dismisses it; the
                // dialog must close itself.
                popUpDialogFragment.setCancelable(false);
                // `show` commits the fragment transaction asynchronously, under the tag "battery".
                popUpDialogFragment.show(target.getSupportFragmentManager(), "battery");
            }
        });
        view = Utils.findRequiredView(source, R.id.sessec, "method 'sessec'");
        this.soundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                DialogFragment popUpDialogFragment = new SoundDialog();
                popUpDialogFragment.setCancelable(false);
                popUpDialogFragment.show(target.getSupportFragmentManager(), "sound");
            }
        });
        // `source` is reused for the back view, ending its use as the lookup root.
        source = Utils.findRequiredView(source, R.id.back, "method 'back'");
        this.backView = source;
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Finishing returns to whichever screen lies beneath in the back stack.
                target.finish();
            }
        });
    }

    @Override
    public void unbind() {
        // A null `target` means unbind already ran, so the call fails instead of clearing
        // listeners twice.
        SettingsActivity settingsActivity = this.target;
        if (settingsActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        settingsActivity.alarmname = null;
        this.alarmView.setOnClickListener(null);
        this.alarmView = null;
        this.levelView.setOnClickListener(null);
        this.levelView = null;
        this.soundView.setOnClickListener(null);
        this.soundView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
    }
}
