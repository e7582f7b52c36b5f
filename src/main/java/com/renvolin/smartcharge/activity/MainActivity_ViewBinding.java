/*
 * Connects `MainActivity` to its layout in the ButterKnife manner; `ButterKnife.bind` finds this
 * class by the target's name. The constructor looks up five required views, casts them and stores
 * them in the activity's fields, and attaches click listeners to the settings and menu views.
 * unbind undoes this in the same order. It clears `target` first, so a second call throws.
 */
package com.renvolin.smartcharge.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvolin.smartcharge.R;
import com.timqi.sectorprogressview.ColorfulRingProgressView;

public class MainActivity_ViewBinding implements Unbinder {
    public View settingsView;
    public View menuView;
    public MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        // `findRequiredView` throws with the given description if the id is absent, and `castView`
        // throws if the view is not of the stated class.
        target.sicaklik = Utils.castView(Utils.findRequiredView(source, R.id.sicaklik, "field 'sicaklik'"), R.id.sicaklik, "field 'sicaklik'", TextView.class);
        target.voltaj = Utils.castView(Utils.findRequiredView(source, R.id.voltaj, "field 'voltaj'"), R.id.voltaj, "field 'voltaj'", TextView.class);
        target.amper = Utils.castView(Utils.findRequiredView(source, R.id.amper, "field 'amper'"), R.id.amper, "field 'amper'", TextView.class);
        target.tvPercent = Utils.castView(Utils.findRequiredView(source, R.id.tvPercent, "field 'tvPercent'"), R.id.tvPercent, "field 'tvPercent'", TextView.class);
        target.crpv = Utils.castView(Utils.findRequiredView(source, R.id.crpv, "field 'crpv'"), R.id.crpv, "field 'crpv'", ColorfulRingProgressView.class);
        View view2 = Utils.findRequiredView(source, R.id.settings, "method 'SetttingClick'");
        this.settingsView = view2;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a double tap opens `SettingsActivity` only once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.startActivity(new Intent(target, SettingsActivity.class));
            }
        });
        // `source` is reused for the menu view, so no later lookup here can use the root.
        source = Utils.findRequiredView(source, R.id.menu, "method 'MenuClick'");
        this.menuView = source;
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Toggles by current state: an open start drawer is closed, a closed one is opened
                // from the start edge.
                if (target.drawerLayout.isDrawerOpen(Gravity.START)) {
                    target.drawerLayout.closeDrawers();
                } else {
                    target.drawerLayout.openDrawer(Gravity.START);
                }
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity mainActivity = this.target;
        if (mainActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing `target` first makes any later unbind call hit the check above.
        this.target = null;
        mainActivity.sicaklik = null;
        mainActivity.voltaj = null;
        mainActivity.amper = null;
        mainActivity.tvPercent = null;
        mainActivity.crpv = null;
        this.settingsView.setOnClickListener(null);
        this.settingsView = null;
        this.menuView.setOnClickListener(null);
        this.menuView = null;
    }
}
