/*
 * Shows a full-screen dialog with no title and the dialog_force_update layout, filling its title
 * and description from the fragment arguments. onCreateDialog runs first and returns a dialog that
 * holds an empty placeholder layout; DialogFragment then puts the view from onCreateView into that
 * dialog. The views are bound through ForceUpdateDialog_ViewBinding, which also handles the update
 * and quit clicks, and onDestroyView releases them.
 */
package com.renvolin.smartcharge.dialog;

import androidx.fragment.app.DialogFragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvolin.smartcharge.R;

import java.util.Objects;

public class ForceUpdateDialog extends DialogFragment {

    @BindView(R.id.name)
    @SuppressLint("NonConstantResourceId")
    public TextView name;
    @BindView(R.id.detail)
    @SuppressLint("NonConstantResourceId")
    public TextView detail;
    @BindView(R.id.button_divider)
    @SuppressLint("NonConstantResourceId")
    public View buttonDivider;
    @BindView(R.id.update_button)
    @SuppressLint("NonConstantResourceId")
    public CardView updateButton;

    public Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_force_update, container, false);
        unbinder = ButterKnife.bind(this, view);
        // With no arguments, the texts keep the layout's own values, and the divider and update
        // button stay visible.
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing or empty TITLE gives an empty title. For example, arguments holding only
            // TITLE "New version" show that title and an empty detail.
            this.name.setText(!TextUtils.isEmpty(bundle.getString("TITLE")) ? bundle.getString("TITLE") : "");
            this.detail.setText(!TextUtils.isEmpty(bundle.getString("DESC")) ? bundle.getString("DESC") : "");
            // Whenever arguments are present, the divider and update button are hidden, so only
            // the quit button is left to act on.
            this.buttonDivider.setVisibility(View.GONE);
            this.updateButton.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // lifecycle flag the base fragment expects to be set
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Sizes the window to full screen after super.onStart(). This is skipped without a dialog.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Objects.requireNonNull(getDialog().getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        RelativeLayout layout = new RelativeLayout(context);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // requireNonNull throws NullPointerException at once if getActivity() returns null.
        Dialog dialog = new Dialog(Objects.requireNonNull(getActivity()));
        // The title feature must be requested before setContentView, because a window rejects
        // feature requests once its content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        // A transparent window background means only the layout's own drawing shows around the
        // content.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }
}
