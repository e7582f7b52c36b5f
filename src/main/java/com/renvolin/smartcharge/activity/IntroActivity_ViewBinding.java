package com.renvolin.smartcharge.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.renvolin.smartcharge.R;
import com.tsurkis.timdicator.Timdicator;

import java.util.Objects;

/*
 *  Binds the views and the skip button of IntroActivity.
 */
public class IntroActivity_ViewBinding implements Unbinder {
    // variables
    public View skipButton;

    /**
     * The skip listener works through the constructor argument, so clearing this field does not
     * affect it.
     */
    public IntroActivity target;

    // constructor.
    public IntroActivity_ViewBinding(final IntroActivity target, View source) {
        // referencing the target
        this.target = target;

        // The id and the description are repeated in both calls and must match each other.
        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // assigning the pagerindicator reference with the view
        target.pagerIndicator = Utils.castView(Utils.findRequiredView(source, R.id.pager_indicator, "field 'pagerIndicator'"), R.id.pager_indicator, "field 'pagerIndicator'", Timdicator.class);
        // skip btn
        View view = Utils.findRequiredView(source, R.id.skip_btn, "field 'skipBtn' and method 'onSkipClicked'");
        Utils.castView(view, R.id.skip_btn, "field 'skipBtn'", TextView.class);
        // The listener is set on this plain view; the TextView result above is not kept.
        skipButton = view;
        // skip opens the main activity and closes the intro
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Skipping does not write IntroShow again, because onCreate has already saved it.
                Activity activity = target;
                Objects.requireNonNull(activity);
                activity.startActivity(new Intent(activity, MainActivity.class));
                // Finishing keeps the intro off the back stack, so Back from MainActivity does not
                // reopen it.
                activity.finish();
            }
        });
    }

    /**************************************************************** UNBIND VIEWS ******************************************************************************/
    // removing the views to be binded
    @Override
    public void unbind() {
        // Clears the activity's view fields and the skip listener; a second call throws.
        IntroActivity target = this.target;

        // if the target is null
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // referencing the null target
        this.target = null;

        // emptying the recyclerview binding
        target.recyclerView = null;

        // emptying the pagerIndicator binding
        target.pagerIndicator = null;

        // null out the skipButton binding
        skipButton.setOnClickListener(null);

        // setting the binding as null
        skipButton = null;
    }
}
