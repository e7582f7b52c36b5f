/*
 * Shows a full-screen, transparent dialog with no title and the dialog_rate layout; its buttons
 * and their actions live in RateDialog_ViewBinding. onCreateDialog runs before onCreateView. It
 * creates a dialog around an empty placeholder layout and fetches the prefs object that the rate
 * button later writes to. DialogFragment then places the inflated view into that dialog.
 */
package com.renvolin.smartcharge.dialog;

import androidx.fragment.app.DialogFragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import app.config.AppPreferences;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvolin.smartcharge.R;

import java.util.Objects;

public class RateDialog extends DialogFragment {

    public Unbinder unbinder;
    public AppPreferences prefs;

    /**
     * Releases the bindings made in onCreateView. A second unbind throws IllegalStateException.
     */
    @Override
    public void onDestroyView() {
        // lifecycle flag the base fragment expects to be set
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Sizes the window to full screen after super.onStart(), but only when there is a dialog.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Objects.requireNonNull(getDialog().getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_rate, container, false);
        // bind builds a RateDialog_ViewBinding, and onDestroyView must release its unbinder
        // exactly once per view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        RelativeLayout layout = new RelativeLayout(context);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Stored in a field so the positive click handler can write the rated flag through its
        // editor.
        prefs = AppPreferences.getInstance(getContext());

        Dialog dialog = new Dialog(Objects.requireNonNull(getActivity()));
        // Requested before setContentView, because a window refuses feature requests once it has
        // content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(layout);
        // The transparent background leaves only the layout's own drawing visible.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }


}
