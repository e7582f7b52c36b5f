/*
 * Connects the rate dialog's two buttons; ButterKnife.bind creates this class with the dialog and
 * its inflated view. The positive button sends the user to the app's store page, records the
 * rating flag, hides a menu entry in the host's navigation view and closes the dialog. The
 * negative button only closes it.
 */
package com.renvolin.smartcharge.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.google.android.material.navigation.NavigationView;
import com.renvolin.smartcharge.R;

import java.util.Objects;

public class RateDialog_ViewBinding implements Unbinder {
    public RateDialog target;

    public View positiveButton;
    public View negativeButton;

    public RateDialog_ViewBinding(RateDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.positive_button, "method 'onPositiveButtonClicked'");
        positiveButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                Activity activity = target.getActivity();
                Objects.requireNonNull(activity);
                String packageName = activity.getPackageName();
                // open the store app, falling back to the web page
                try {
                    // The store app's URI comes first; when no activity can open it, the web page
                    // for the same package is opened instead.
                    target.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException e) {
                    target.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
                // The flag is written as false through the prefs object fetched in onCreateDialog,
                // so that method must have run before this click.
                target.prefs.editor.putBoolean("AppRated", false);
                target.prefs.editor.apply();
                // The host activity must contain a NavigationView with id nav_view whose menu has
                // at least three items, since the item at index 2 is hidden.
                Activity hostActivity = target.getActivity();
                Objects.requireNonNull(hostActivity);
                ((NavigationView) hostActivity.findViewById(R.id.nav_view)).getMenu().getItem(2).setVisible(false);
                // close the dialog
                target.dismiss();
            }
        });
        view = Utils.findRequiredView(source, R.id.negative_button, "method 'onNegativeClicked'");
        negativeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // close the dialog
                target.dismiss();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind throw.
        target = null;

        positiveButton.setOnClickListener(null);
        positiveButton = null;
        negativeButton.setOnClickListener(null);
        negativeButton = null;
    }
}
