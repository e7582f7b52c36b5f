/*
 * Runs the whole app on a simulated phone. run sets up the battery and fresh preferences, fires
 * the launcher intent, then steps the main looper in 100 ms slices. After each slice it starts the
 * activities and services the app asked for that belong to its own package and prints any others.
 * It then prints the top screen's texts and any new notifications, and destroys whatever finished
 * or stopped itself. The activities and services lists are the state every step shares, and the
 * running-service list that ActivityManager reports is rebuilt from services whenever that list
 * changes. Taps wait for three quiet seconds.
 */
package com.renvolin.smartcharge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.renvolin.smartcharge.activity.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The start: Robolectric plays the phone. It launches SplashScreen as the launcher does, runs the
 * main looper, starts the app's own activities and services as the system would, gives the
 * battery and audio, taps the views named in smartcharge.tap and prints each screen and
 * notification. Properties: smartcharge.battery.level (0..100, default 50),
 * smartcharge.battery.charging (true/false), smartcharge.tap (id names, comma separated),
 * smartcharge.remoteconfig.url (read by the remote config stand-in), smartcharge.seconds (how
 * long the phone runs, default 20).
 */
@RunWith(RobolectricTestRunner.class)
public class StartOnPhone {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept in start order, and the last entry is taken as the top screen by top, topView and tap.
     */
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    /**
     * setRunningServices mirrors this list into ActivityManager, so the app's running check sees
     * these services.
     */
    private final List<ServiceController<? extends Service>> services = new ArrayList<>();
    /**
     * Notifications already printed. An add that returns false means the notification was seen
     * before, so each one prints once.
     */
    private final Set<Notification> notifications = new LinkedHashSet<>();
    /**
     * Starts empty so the first screen always counts as new, since every printed screen begins
     * with "screen: ".
     */
    private String lastScreen = "";

    @Test
    public void run() throws Exception {
        int level = Integer.getInteger("smartcharge.battery.level", 50);
        // Boolean.getBoolean is false when the property is absent, so the default phone is
        // unplugged.
        boolean charging = Boolean.getBoolean("smartcharge.battery.charging");
        AppTestSupport.battery(level, charging);
        AppTestSupport.freshPrefs();

        List<String> taps = new ArrayList<>();
        String tapProperty = System.getProperty("smartcharge.tap", "");
        // Splitting an empty string yields one empty name, which would otherwise become a tap.
        if (!tapProperty.isEmpty()) {
            taps.addAll(Arrays.asList(tapProperty.split(",")));
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(app, SplashScreen.class));
        start(launcher);

        long seconds = Long.getLong("smartcharge.seconds", 20);
        int settled = 0;
        // Runs seconds * 10 slices of 100 ms each, so the default 20 seconds gives 200 slices.
        for (int step = 0; step < seconds * 10; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The non-short-circuit | runs all four every slice; with || an activity start would
            // skip the screen, notification and cleanup work of that slice.
            boolean changed = startRequested() | printScreen() | printNotifications() | finishClosed();
            // Counts consecutive slices with no change. Example: a screen prints at slice 5 and
            // nothing follows, so settled reaches 30 at slice 35, the first tap fires and the
            // count restarts.
            settled = changed ? 0 : settled + 1;
            if (settled >= 30 && !taps.isEmpty()) {
                // Taps are used in the order given; one still waiting when time runs out is never
                // tapped.
                tap(taps.remove(0));
                settled = 0;
            }
        }
    }

    // what the system does with the intents the app sent: its own parts start, others are printed
    private boolean startRequested() {
        boolean changed = false;
        Intent intent;
        // Drains every queued activity intent, and any drained intent counts as a change even if
        // it is only printed.
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            changed = true;
            if (!start(intent)) {
                System.out.println("outside the app: " + intent);
            }
        }
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            changed = true;
            startService(intent);
        }
        return changed;
    }

    @SuppressWarnings("unchecked")
    private boolean start(Intent intent) {
        // Only an explicit intent naming an Activity class of this package is built; anything else
        // returns false so the caller prints it.
        Class<?> cls = ownClass(intent);
        if (cls == null || !Activity.class.isAssignableFrom(cls)) {
            return false;
        }
        // setup runs the lifecycle through resume, and appending makes the new activity the top.
        activities.add(Robolectric.buildActivity((Class<Activity>) cls, intent).setup());
        return true;
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        Class<?> cls = ownClass(intent);
        if (cls == null) {
            System.out.println("outside the app: " + intent);
            return;
        }
        // create runs before the running list is updated, so during onCreate the new service is
        // not yet reported as running.
        ServiceController<? extends Service> controller = Robolectric.buildService((Class<Service>) cls, intent).create();
        services.add(controller);
        // Registered before startCommand, so onStartCommand already finds the service through
        // ActivityManager.
        setRunningServices();
        System.out.println("service started: " + cls.getSimpleName());
        // Prints a foreground notification posted during onCreate before startCommand can replace
        // it as the last one.
        printNotifications();
        // The start id is the current number of tracked services; flags 0.
        controller.startCommand(0, services.size());
    }

    private Class<?> ownClass(Intent intent) {
        ComponentName component = intent.getComponent();
        // Null for an implicit intent, another package's component or a class not on the
        // classpath, and callers treat null as outside the app.
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            return null;
        }
        try {
            return Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    // what ActivityManager.getRunningServices answers
    private void setRunningServices() {
        // Rebuilt from scratch on each call, replacing whatever the shadow reported before; an
        // empty services list reports nothing running.
        List<ActivityManager.RunningServiceInfo> running = new ArrayList<>();
        for (ServiceController<? extends Service> controller : services) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app, controller.get().getClass());
            running.add(info);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(running);
    }

    // finished activities and services that stopped themselves are destroyed, as the system does
    private boolean finishClosed() {
        boolean changed = false;
        // Iterates a copy because the loop removes from activities.
        for (ActivityController<? extends Activity> controller : new ArrayList<>(activities)) {
            if (controller.get().isFinishing()) {
                // Lifecycle steps in the system's order. The controller still holds the activity
                // for the printed name.
                controller.pause().stop().destroy();
                activities.remove(controller);
                System.out.println("closed: " + controller.get().getClass().getSimpleName());
                changed = true;
            }
        }
        for (ServiceController<? extends Service> controller : new ArrayList<>(services)) {
            // A service counts as closed once its shadow records a stopSelf.
            if (shadowOf(controller.get()).isStoppedBySelf()) {
                controller.destroy();
                services.remove(controller);
                // Rebuilt at once so a later running check no longer sees the stopped service.
                setRunningServices();
                System.out.println("service stopped: " + controller.get().getClass().getSimpleName());
                changed = true;
            }
        }
        return changed;
    }

    private View topView() {
        // Precedence: a showing alert dialog, then a showing DialogFragment of the top activity,
        // then the activity's own window.
        Dialog alert = ShadowAlertDialog.getLatestDialog();
        if (alert != null && alert.isShowing()) {
            return alert.getWindow().getDecorView();
        }
        Activity top = top();
        if (top == null) {
            return null;
        }
        DialogFragment dialog = dialogOf(top);
        return dialog != null ? dialog.getDialog().getWindow().getDecorView() : top.getWindow().getDecorView();
    }

    private Activity top() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1).get();
    }

    private DialogFragment dialogOf(Activity activity) {
        if (activity instanceof FragmentActivity) {
            // Returns the first showing dialog fragment in the fragment manager's order; fragments
            // whose dialog is null or hidden are passed over.
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                        && ((DialogFragment) fragment).getDialog().isShowing()) {
                    return (DialogFragment) fragment;
                }
            }
        }
        return null;
    }

    private boolean printScreen() {
        Activity top = top();
        View view = topView();
        if (view == null) {
            return false;
        }
        DialogFragment dialog = dialogOf(top);
        Dialog alert = ShadowAlertDialog.getLatestDialog();
        // The suffix names what covers the activity, with the same precedence as topView.
        String name = top.getClass().getSimpleName()
                + (alert != null && alert.isShowing() ? " + alert dialog" : dialog != null ? " + " + dialog.getClass().getSimpleName() : "");
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        String screen = "screen: " + name + " " + texts;
        // An unchanged screen neither prints nor counts as a change, which lets settled grow while
        // the phone is idle.
        if (screen.equals(lastScreen)) {
            return false;
        }
        lastScreen = screen;
        System.out.println(screen);
        return true;
    }

    private void collectTexts(View view, List<String> texts) {
        // An invisible or gone view hides its whole subtree, so its children are not visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped. Buttons are TextViews, so their labels are listed too, in
        // depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private boolean printNotifications() {
        boolean changed = false;
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = new ArrayList<>(shadowOf(manager).getAllNotifications());
        for (ServiceController<? extends Service> controller : services) {
            if (shadowOf(controller.get()).getLastForegroundNotification() != null) {
                posted.add(shadowOf(controller.get()).getLastForegroundNotification());
            }
        }
        for (Notification notification : posted) {
            // A notification seen in an earlier slice is skipped, so a foreground notification
            // read every slice prints once.
            if (notifications.add(notification)) {
                System.out.println("notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                        + " / " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
                changed = true;
            }
        }
        return changed;
    }

    private void tap(String idName) {
        View root = topView();
        // getIdentifier returns 0 for a name with no id resource, and then no search is made.
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        // Only the top view is searched, so a view covered by a dialog is reported as not on this
        // screen.
        View view = root == null || id == 0 ? null : root.findViewById(id);
        System.out.println("tap: " + idName + (view == null ? " (not on this screen)" : ""));
        if (view != null) {
            // Work the click posts runs in the next looper slice of run.
            view.performClick();
        }
    }
}
