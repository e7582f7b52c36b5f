/*
 * Runs the main battery screen. onCreate binds the views, sets up the navigation drawer and starts
 * a `Runnable` on `handler` that rereads the sticky battery broadcast every second to refresh the
 * ring, percent, voltage and temperature. It then asks for exemption from battery optimization,
 * may show a permission dialog on Xiaomi devices, and starts `BatteryTrackingService` when the
 * stored "BatteryServis" value is 0. onDestroy clears `handler` so the poll stops, then resets two
 * stored states to 0. `handler` and `drawerLayout` are the state shared with onDestroy and with
 * `MainActivity_ViewBinding`.
 */
package com.renvolin.smartcharge.activity;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.config.AppPreferences;
import app.config.BatteryUtils;
import app.ui.listeners.MainDrawerToggle;
import app.ui.listeners.MainNavigationListener;
import app.ui.listeners.PermissionSettingsListener;

import com.google.android.material.navigation.NavigationView;
import com.renvolin.smartcharge.R;
import com.renvolin.smartcharge.services.BatteryTrackingService;
import com.timqi.sectorprogressview.ColorfulRingProgressView;

public class MainActivity extends AppCompatActivity {

    /**
     * Public because the menu click handler in `MainActivity_ViewBinding` opens and closes this
     * drawer.
     */
    public DrawerLayout drawerLayout;
    /**
     * Delay for the first poll, so the first reading runs as soon as the main looper reaches it.
     */
    public final  static int INITIAL_ZERO = 0;

    /**
     * The no-argument constructor ties this `Handler` to the looper of the thread creating the
     * activity, the main thread, so the poll can touch views.
     */
    public Handler handler = new Handler();
    
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.sicaklik)
    public TextView sicaklik;
    
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.crpv)
    public ColorfulRingProgressView crpv;
    
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.amper)
    public TextView amper;
    
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tvPercent)
    public TextView tvPercent;
    
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.voltaj)
    public TextView voltaj;

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must follow `setContentView`, since the bound ids exist only once the layout is
        // inflated; `amper` is used a few lines below.
        ButterKnife.bind(this, getWindow().getDecorView());
        NavigationView nav = findViewById(R.id.nav_view);
        drawerLayout = findViewById(R.id.drawer_layout);

        ActionBarDrawerToggle toggle = new MainDrawerToggle(this, this, drawerLayout, null, R.string.app_name, R.string.app_name);
        Menu menuNav = nav.getMenu();
        // Picks the third menu item by position; it is visible while "AppRated" is true, and a
        // missing value counts as true.
        MenuItem nav_item5 = menuNav.getItem(2);
        boolean Rated = AppPreferences.getInstance(this).prefs.getBoolean("AppRated", true);
        nav_item5.setVisible(Rated);
        drawerLayout.addDrawerListener(toggle);
        // Brings the toggle's indicator in line with the drawer's current open or closed state.
        toggle.syncState();
        nav.setNavigationItemSelectedListener(new MainNavigationListener(this));

        // Whole milliamp-hours with no decimals; when the reflection lookup fails the text reads
        // "0 mAh".
        amper.setText(String.format("%.0f", getBatteryCapacity(getApplicationContext())) + " mAh");
        @SuppressLint("SetTextI18n") Runnable runNable = new Runnable() {
            @Override
            public void run() {
                Context context = getApplicationContext();
                // A null receiver returns the last sticky `ACTION_BATTERY_CHANGED` intent without
                // registering anything, so there is nothing to unregister.
                Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                int voltajj = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
                int sicaklikk = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
                // -1 is the default for a missing extra; the views update only when both level and
                // scale are present.
                if (level != -1 && scale != -1) {
                    crpv.setPercent(BatteryUtils.getPercent(intent));
                    tvPercent.setText( "%" + BatteryUtils.getPercent(intent));
                    // The voltage extra is in millivolts: 4150 becomes "4.150V".
                    voltaj.setText(String.format("%.3f", ((float) voltajj / 1000f)) + "V");
                    // The temperature extra is in tenths of a degree: 315 becomes "31.5°C".
                    sicaklik.setText(String.format("%.1f", (float) sicaklikk / 10f) + "°C");
                }
                // Reposting itself keeps the poll going every 1000 ms, even when no reading was
                // shown, until onDestroy removes it.
                handler.postDelayed(this,1000);
            }
        };
        handler.postDelayed(runNable,INITIAL_ZERO);
        if (Build.VERSION.SDK_INT >= 23) {
            String packageName = getPackageName();
            PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
            // `isIgnoringBatteryOptimizations` exists from API 23 on, hence the guard; until the
            // user grants the exemption, every onCreate opens the request screen again.
            if (!pm.isIgnoringBatteryOptimizations(packageName))
            {
                Intent intent = new Intent(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        }
        String manufacturer = Build.MANUFACTURER;
        boolean window = AppPreferences.getInstance(this).prefs.getBoolean("BatteryWindow",false);
        // Shown only on Xiaomi devices while "BatteryWindow" is false, which is also its default;
        // `PermissionSettingsListener` handles the button.
        if(!window && "xiaomi".equalsIgnoreCase(manufacturer))
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.app_name));
            builder.setMessage(getString(R.string.xiaomi_izin));
            builder.setPositiveButton(getString(R.string.izinver), new PermissionSettingsListener(this));
            builder.show();
        }

        // The service starts only when "BatteryServis" is 0, which is also its default, and
        // `canStartService` agrees; the service state is reset to 0 before the start.
        int servisid = AppPreferences.getInstance(this).prefs.getInt("BatteryServis",0);
        if(servisid == 0)
        {
            if(BatteryUtils.canStartService(getApplication()))
            {
                AppPreferences.getInstance(this).setBatteryServiceState(0);
                // From API 26 the service is started as a foreground service, which must call
                // `startForeground` soon after; older versions use plain `startService`.
                if(Build.VERSION.SDK_INT >= 26) {
                    startForegroundService(new Intent(this, BatteryTrackingService.class));
                }else{
                    startService(new Intent(this, BatteryTrackingService.class));
                }
            }
        }
    }

    /**
     * Reads the design capacity through reflection on the hidden `PowerProfile` class. It builds
     * one with the Context, calls its `getBatteryCapacity` and unboxes the result; any exception,
     * such as a missing class or method or a failed cast, prints its trace and leaves 0 as the
     * result.
     */
    public static double getBatteryCapacity(Context mContext) {
        Object mPowerProfile_ = null;
        double batteryCapacity = 0;
        final String POWER_PROFILE_CLASS = "com.android.internal.os.PowerProfile";
        try {
            mPowerProfile_ = Class.forName(POWER_PROFILE_CLASS)
                    .getConstructor(Context.class)
                    .newInstance(mContext);
            batteryCapacity = (double)
                    Class.forName(POWER_PROFILE_CLASS)
                            .getMethod("getBatteryCapacity")
                            .invoke(mPowerProfile_);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return batteryCapacity;
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // the battery poll ends with the screen
        handler.removeCallbacksAndMessages(null);
        // Both stored states go back to 0 when the screen is destroyed.
        AppPreferences.getInstance(getApplication()).setBatteryOperation(0);
        AppPreferences.getInstance(getApplication()).setBatteryServiceState(0);
    }
}
