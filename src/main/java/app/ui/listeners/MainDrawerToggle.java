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
     * The call to e always receives 1.0F; the call to a with g runs only while e is true.
     */
    @Override
    public void onDrawerOpened(View view) {
        super.onDrawerOpened(view);
    }
}
