/*
 * Lets the user pick an alarm volume on a seek bar inside a full-screen dialog with no title.
 * onCreateDialog runs first: it builds the dialog around an empty placeholder layout and fetches
 * the prefs object. DialogFragment then shows the view inflated in onCreateView, which loads the
 * saved volume into the bar, the label and the volume field. The bar's listener keeps the label
 * and field in step, and the confirm button in SoundDialog_ViewBinding saves volume.
 */
package com.renvolin.smartcharge.dialog;

import androidx.fragment.app.DialogFragment;

import android.annotation.SuppressLint;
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
import android.widget.SeekBar;
import android.widget.TextView;

import app.config.AppPreferences;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvolin.smartcharge.R;

import java.util.Objects;

public class SoundDialog extends DialogFragment {

    public Unbinder unbinder;
    public AppPreferences prefs;
    /**
     * Starts at 9 but is replaced in onCreateView by the saved volume.
     */
    public int volume = 9;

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
     * Sizes the window to full screen after super.onStart(), and does nothing without a dialog.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Objects.requireNonNull(getDialog().getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }


    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_sound, container, false);
        unbinder = ButterKnife.bind(this, view);

        // prefs is assigned in onCreateDialog, which runs before onCreateView.
        final int ses = prefs.getAlarmVolume();
        final TextView value = view.findViewById(R.id.value);
        final SeekBar seekbar = view.findViewById(R.id.seekbar);
        // The listener is attached only after this call, so the field is set by hand below to keep
        // volume equal to the shown value. If the saved number lies outside the bar's range, the
        // bar clamps its position, but the label and field keep the saved number until the user
        // moves the bar.
        seekbar.setProgress(ses);
        value.setText(ses + "");
        volume = ses;

        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                value.setText(progress + "");
                volume = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        RelativeLayout layout = new RelativeLayout(context);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Kept in a field because onCreateView and the confirm button both read it.
        prefs = AppPreferences.getInstance(getContext());

        Dialog dialog = new Dialog(Objects.requireNonNull(getActivity()));
        // Requested before setContentView, since window features cannot be requested once content
        // is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

}
