package app.ui.listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import app.config.AppPreferences;

import com.renvolin.smartcharge.activity.MainActivity;

/*
 * Marks the battery window as shown and opens the MIUI app permission editor
 */
public final class PermissionSettingsListener implements DialogInterface.OnClickListener {
    // variables
    public final MainActivity activity;

    // constructor
    public PermissionSettingsListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs for whichever dialog button was pressed, since the button index is not checked.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Activity activity = this.activity;

        // (batteryWindow) is marked as shown
        AppPreferences.getInstance(activity).editor.putBoolean("BatteryWindow", true);

        // write at shared preferences
        AppPreferences.getInstance(activity).editor.apply();

        // The flag is saved before this block, so it stays set even when the MIUI editor cannot be
        // started and the exception is ignored.
        try {
            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            intent.putExtra("extra_pkgname", activity.getPackageName());
            activity.startActivity(intent);
        } catch (Exception ignored) {

        }
    }
}
