package app.ui.listeners;

import android.content.Intent;
import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;
import com.renvolin.smartcharge.R;
import com.renvolin.smartcharge.activity.MainActivity;
import com.renvolin.smartcharge.activity.SettingsActivity;
import com.renvolin.smartcharge.dialog.RateDialog;

/*
 *  Listener attached to the NavigationView of the main activity
 */
public final class MainNavigationListener implements NavigationView.OnNavigationItemSelectedListener {
    // variables
    public final MainActivity activity;

    // constructor
    public MainNavigationListener(MainActivity activity) {
        // Only keeps the main activity.
        this.activity = activity;
    }

    /**
     * The main item keeps the main screen, settings opens SettingsActivity and rate shows the
     * rate dialog; the drawer closes in each case.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.nav_settings) {
            activity.startActivity(new Intent(activity, SettingsActivity.class));
        } else if (item.getItemId() == R.id.nav_rate) {
            new RateDialog().show(activity.getSupportFragmentManager(), "rate");
        }
        activity.drawerLayout.closeDrawers();
        return true;
    }
}
