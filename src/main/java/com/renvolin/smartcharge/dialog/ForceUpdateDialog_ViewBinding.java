/*
 * Binds ForceUpdateDialog's views and click handlers. The constructor, reached through
 * ButterKnife.bind, looks up each required view, stores it on the dialog and on this object, and
 * attaches debounced listeners. The update button opens the app's store listing, and the quit
 * button closes the dialog and ends the host task. unbind reverses all of this, once.
 */
package com.renvolin.smartcharge.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.renvolin.smartcharge.R;

import java.util.Objects;

public class ForceUpdateDialog_ViewBinding implements Unbinder {
    public ForceUpdateDialog target;

    public View updateButton;
    public View quitButton;

    public ForceUpdateDialog_ViewBinding(ForceUpdateDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing from the inflated layout, and castView
        // fails when the view is not of the given class.
        target.name = Utils.castView(view = Utils.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'", TextView.class);
        target.detail = Utils.castView(view = Utils.findRequiredView(source, R.id.detail, "field 'detail'"), R.id.detail, "field 'detail'", TextView.class);
        target.buttonDivider = Utils.findRequiredView(source, R.id.button_divider, "field 'buttonDivider'");
        target.updateButton = Utils.castView(view = Utils.findRequiredView(source, R.id.update_button, "field 'updateButton' and method 'onUpdateButtonClicked'"), R.id.update_button, "field 'updateButton'", CardView.class);
        // view still refers to the update button found just above, so this keeps it for unbind to
        // detach.
        updateButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                Activity activity = target.getActivity();
                Objects.requireNonNull(activity);
                String packageName = activity.getPackageName();
                // open the store app, falling back to the web page
                try {
                    // The store app's URI is tried first; if no activity handles it, the same
                    // package is opened as a web page.
                    target.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException e) {
                    target.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.quit_button, "method 'onQuitButtonClicked'");
        quitButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // close the dialog
                target.dismiss();
                // finishAndRemoveTask ends the host activity and removes its task from the recent
                // tasks list.
                Activity activity = target.getActivity();
                Objects.requireNonNull(activity);
                activity.finishAndRemoveTask();
            }
        });
    }

    @Override
    public void unbind() {
        ForceUpdateDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The local copy lets the dialog's fields be cleared after the target field is reset, so a
        // second call throws before it touches anything.
        this.target = null;

        target.name = null;
        target.detail = null;
        target.buttonDivider = null;
        target.updateButton = null;

        updateButton.setOnClickListener(null);
        updateButton = null;
        quitButton.setOnClickListener(null);
        quitButton = null;
    }
}
