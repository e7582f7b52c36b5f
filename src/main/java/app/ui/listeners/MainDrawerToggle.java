package app.ui.listeners;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.renvolin.smartcharge.activity.MainActivity;

/*
 *  used in Drawer Layout of Main Activity
 */
public class MainDrawerToggle extends ActionBarDrawerToggle {

    public MainDrawerToggle(MainActivity mainActivity, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int open, int close) {
        super(activity, drawerLayout, null, open, close);
    }

    /**
     * Opening the drawer does only what the toggle itself does on open.
     */
    @Override
    public void onDrawerOpened(View view) {
        super.onDrawerOpened(view);
    }
}
