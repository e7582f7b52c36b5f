/*
 * Shows and stores the alarm settings: the chosen tone's name, the alarm level and the alarm
 * volume. onCreate fills the three labels from `AppPreferences`. onActivityResult takes the tone
 * picked in the picker that `SettingsActivity_ViewBinding` launches with request code 1, saves its
 * URI and title, and shows the title. `seviyeName` and `sesName` are static, so other code can
 * reach them without an instance reference.
 */
package com.renvolin.smartcharge.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvolin.smartcharge.R;
import app.config.AppPreferences;

public class SettingsActivity extends AppCompatActivity {

    //Ses Ayarları
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.alarmname)

    public TextView alarmname;
    /**
     * Static views keep pointing at the views of the most recently created instance, even after it
     * is destroyed.
     */
    @SuppressLint("StaticFieldLeak")
    public static TextView seviyeName;
    @SuppressLint("StaticFieldLeak")
    public static TextView sesName;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the ringtone picker launched by the alarm click in
        // `SettingsActivity_ViewBinding`.
        if (resultCode == RESULT_OK && requestCode == 1) {
            Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            AppPreferences musicPreferences = AppPreferences.getInstance(this);
            // `String.valueOf` stores the text "null" when no URI came back.
            musicPreferences.editor.putString("AlarmMusic", String.valueOf(uri));
            musicPreferences.editor.apply();
            Context context = this;
            String title = RingtoneManager.getRingtone(context, uri).getTitle(context);
            AppPreferences namePreferences = AppPreferences.getInstance(this);
            namePreferences.editor.putString("AlarmMusicName", title);
            namePreferences.editor.apply();
            // Every ".ogg" in the title is removed: "Morning.ogg" is shown as "Morning".
            alarmname.setText(title.replace(".ogg", ""));
        }
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this, getWindow().getDecorView());
        // A fresh install has no stored name, so the default tone's name is shown.
        String list = AppPreferences.getInstance(this).prefs.getString("AlarmMusicName", null);

        if (list != null) {
            alarmname.setText(list.replace(".ogg", ""));
        } else {
            alarmname.setText(getString(R.string.varsayilanmelodi));
        }
        // Looked up directly rather than bound; the `"" +` concatenation turns the stored level
        // into text.
        seviyeName = findViewById(R.id.seviyename);
        seviyeName.setText("" +
            AppPreferences.getInstance(this).getAlarmLevel());

        sesName = findViewById(R.id.sesname);
        sesName.setText("" +
            AppPreferences.getInstance(this).getAlarmVolume());
    }
}
