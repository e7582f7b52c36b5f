package app.ui.listeners;

import com.google.android.material.navigation.NavigationView;
import com.renvolin.smartcharge.activity.MainActivity;

/*
 *  Listener attached to the NavigationView of the main activity
 */
public final class MainNavigationListener implements NavigationView.a_2 {
    // variables
    public final MainActivity activity;

    // constructor
    public MainNavigationListener(MainActivity activity) {
        // Only keeps the main activity; no other members are defined here.
        this.activity = activity;
    }
}
