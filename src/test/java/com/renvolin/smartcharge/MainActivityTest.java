/*
 * Robolectric tests of MainActivity over fresh preferences and an unplugged battery at 50. They
 * cover the battery readouts and their one-second refresh, starting BatteryTrackingService on
 * first open, the manufacturer-specific permission dialog, the drawer and its items, and the rate
 * dialog. Tests that read later intents first drain the activity a launch started, such as the
 * battery-optimization request seen in the first-open test. drawFrames and select move the
 * drawer's animation along by hand.
 */
package com.renvolin.smartcharge;

import static com.renvolin.smartcharge.AppTestSupport.app;
import static com.renvolin.smartcharge.AppTestSupport.battery;
import static com.renvolin.smartcharge.AppTestSupport.click;
import static com.renvolin.smartcharge.AppTestSupport.freshPrefs;
import static com.renvolin.smartcharge.AppTestSupport.idleFor;
import static com.renvolin.smartcharge.AppTestSupport.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.BatteryManager;
import android.provider.Settings;
import android.view.Gravity;

import androidx.fragment.app.DialogFragment;

import app.config.AppPreferences;

import com.google.android.material.navigation.NavigationView;
import com.renvolin.smartcharge.activity.MainActivity;
import com.renvolin.smartcharge.activity.SettingsActivity;
import com.renvolin.smartcharge.services.BatteryTrackingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private AppPreferences prefs;

    @Before
    public void setUp() {
        prefs = freshPrefs();
        battery(50, false);
    }

    // the drawer's slide runs as frames are drawn, which Robolectric does not do by itself
    private void drawFrames(MainActivity main) {
        // 60 frames of 16 ms, about a second, with computeScroll advancing the drawer's slide each
        // frame.
        for (int i = 0; i < 60; i++) {
            idleFor(16);
            main.drawerLayout.computeScroll();
        }
    }

    private MainActivity launch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleFor(0);
        return main;
    }

    @Test
    public void showsTheBatteryFromItsBroadcastAndUpdatesEachSecond() {
        // Level 160 of scale 200 makes 80 percent, and the helper's voltage 4120 and temperature
        // 312 are expected as 4.120 V and 31.2 °C.
        battery(160, 200, BatteryManager.BATTERY_STATUS_DISCHARGING, false);
        MainActivity main = launch();
        assertEquals("%80", main.tvPercent.getText().toString());
        assertEquals(80f, main.crpv.percent, 0f);
        // Built with String.format in the default locale, so the expected decimal separator
        // follows the machine running the test.
        assertEquals(String.format("%.3fV", 4.12f), main.voltaj.getText().toString());
        assertEquals(String.format("%.1f°C", 31.2f), main.sicaklik.getText().toString());
        assertTrue(main.amper.getText().toString().endsWith(" mAh"));

        battery(81, false);
        // One second of looper time is enough for the screen to show the new level.
        idleFor(1000);
        assertEquals("%81", main.tvPercent.getText().toString());
        assertEquals(81f, main.crpv.percent, 0f);
    }

    @Test
    public void leavingTheMainScreenEndsItsBatteryPoll() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idleFor(0);
        controller.pause().stop().destroy();
        battery(81, false);
        idleFor(2000);
        // Still the %50 from setUp's battery, so no refresh ran after destroy.
        assertEquals("%50", controller.get().tvPercent.getText().toString());
    }

    @Test
    public void firstOpenStartsTrackingOnlyWhileACharges() {
        battery(50, true);
        launch();
        // Charging on first open: the battery-optimization request for the package comes first,
        // then the service start.
        Intent exemption = nextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, exemption.getAction());
        assertEquals("package:com.renvolin.smartcharge", exemption.getDataString());
        assertEquals(BatteryTrackingService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());

        battery(50, false);
        launch();
        // An unplugged launch starts no service.
        assertNull(shadowOf(app()).getNextStartedService());

        battery(50, true);
        // With "BatteryServis" already at 1, a charging launch starts no second service.
        prefs.setBatteryServiceState(1);
        launch();
        assertNull(shadowOf(app()).getNextStartedService());
    }

    @Test
    public void xiaomiAsksForItsPermissionUntilAccepted() {
        // The manufacturer and a resolvable permission editor activity are set up so the launch
        // shows its alert.
        ShadowBuild.setManufacturer("Xiaomi");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(
                new ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity"));
        launch();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Drains the activity the launch started, so the next read is the one the positive button
        // starts.
        nextStartedActivity();
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent editor = nextStartedActivity();
        assertEquals("miui.intent.action.APP_PERM_EDITOR", editor.getAction());
        assertEquals("com.renvolin.smartcharge", editor.getStringExtra("extra_pkgname"));
        // Accepting stores "BatteryWindow" as true, and with it set the next launch shows no
        // alert.
        assertTrue(prefs.prefs.getBoolean("BatteryWindow", false));

        // reset clears the shadow's latest dialog, so a null afterwards shows the second launch
        // made none.
        ShadowAlertDialog.reset();
        launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void menuButtonTogglesTheDrawerAndSettingsButtonOpensSettings() {
        MainActivity main = launch();
        nextStartedActivity();
        click(main.findViewById(R.id.menu));
        drawFrames(main);
        assertTrue(main.drawerLayout.isDrawerOpen(Gravity.START));
        click(main.findViewById(R.id.menu));
        drawFrames(main);
        // isDrawerVisible turns false only once the drawer has fully slid off, whereas
        // isDrawerOpen is false as soon as closing begins.
        assertFalse(main.drawerLayout.isDrawerVisible(Gravity.START));

        click(main.findViewById(R.id.settings));
        assertEquals(SettingsActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    private boolean select(MainActivity main, int index) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        // Opened without animation so the menu action starts from a settled open drawer.
        main.drawerLayout.openDrawer(Gravity.START, false);
        boolean handled = nav.getMenu().performIdentifierAction(nav.getMenu().getItem(index).getItemId(), 0);
        // The frames let the close slide finish, so the visibility check sees the end state.
        drawFrames(main);
        assertFalse(main.drawerLayout.isDrawerVisible(Gravity.START));
        return handled;
    }

    @Test
    public void drawerItemsKeepTheMainScreenOpenSettingsAndRate() {
        MainActivity main = launch();
        nextStartedActivity();
        assertTrue(select(main, 0));
        assertNull(nextStartedActivity());
        assertTrue(select(main, 1));
        assertEquals(SettingsActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(select(main, 2));
        // Item 2 shows a DialogFragment tagged "rate".
        assertTrue(((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("rate")).getDialog().isShowing());
    }

    // the rate dialog, opened from the drawer
    private DialogFragment openRate(MainActivity main) {
        nextStartedActivity();
        select(main, 2);
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("rate");
    }

    @Test
    public void rateAsksForTheStoreAndHidesItsItemForGood() {
        MainActivity main = launch();
        DialogFragment rate = openRate(main);
        click(rate.getDialog().findViewById(R.id.positive_button));
        // The positive button asks for the package's store page through a market uri.
        assertEquals("market://details?id=com.renvolin.smartcharge", nextStartedActivity().getDataString());
        assertFalse(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().getItem(2).isVisible());
        // Either a null or a hidden dialog counts as closed.
        assertTrue(rate.getDialog() == null || !rate.getDialog().isShowing());

        // A new launch hides the item too, so the choice outlives the activity.
        MainActivity again = launch();
        assertFalse(((NavigationView) again.findViewById(R.id.nav_view)).getMenu().getItem(2).isVisible());
    }

    @Test
    public void laterClosesTheRateDialogAndKeepsItsItem() {
        MainActivity main = launch();
        DialogFragment rate = openRate(main);
        click(rate.getDialog().findViewById(R.id.negative_button));
        // Later starts nothing and leaves item 2 visible.
        assertNull(nextStartedActivity());
        assertTrue(rate.getDialog() == null || !rate.getDialog().isShowing());
        assertTrue(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().getItem(2).isVisible());
    }
}
