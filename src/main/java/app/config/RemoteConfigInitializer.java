/*
 * Sets up Firebase Remote Config when constructed. It takes the config instance from the default
 * FirebaseApp, parses key/value defaults from an XML resource into a map, and stores them as the
 * default config. It then starts a fetch whose completed task goes to RemoteConfigFetchListener,
 * which reads this object's remoteConfig field. That field is therefore assigned before the fetch
 * starts. Parse and JSON errors are only logged, and the later steps still run.
 */
package app.config;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.DoneStep;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.FetchHandler;
import com.google.firebase.remoteconfig.internal.FetchStep;

import com.renvolin.smartcharge.R;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public class RemoteConfigInitializer {
    // Firebase Remote Config
    public FirebaseRemoteConfig remoteConfig;

    public RemoteConfigInitializer() {
        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        firebaseApp.checkStarted();
        // initializing the firebase remote config
        FirebaseRemoteConfig config = firebaseApp.components.get(RemoteConfigComponent.class).get();
        remoteConfig = config;
        // The config's own context supplies the resources that hold the defaults XML.
        Context context = config.context;

        // parsing the default values from the xml resource
        HashMap<String, String> defaultsMap = new HashMap<>();
        try {
            Resources resources = context.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlResourceParser parser = resources.getXml(R.xml.remote_config_defaults);
                int eventType = parser.getEventType();
                String tagName = null;
                String key = null;
                String value = null;
                // Worked trace for entry, key a, value b: key's start tag sets tagName to key and
                // its text sets key to a. Value's tags set value to b in the same way. Entry's end
                // tag then stores a to b and clears both.
                for (; eventType != XmlResourceParser.END_DOCUMENT; eventType = parser.next()) {
                    if (eventType == XmlResourceParser.START_TAG) {
                        tagName = parser.getName();
                    } else if (eventType == XmlResourceParser.END_TAG) {
                        // An entry is committed only at its end tag. One missing key or value is
                        // logged and dropped, and a repeated key overwrites the earlier value in
                        // the map.
                        if (parser.getName().equals("entry")) {
                            if (key != null && value != null) {
                                defaultsMap.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            key = null;
                            value = null;
                        }
                        // Clearing tagName after every end tag makes any text that sits between
                        // tags skipped rather than taken as a key or value.
                        tagName = null;
                    } else if (eventType == XmlResourceParser.TEXT && tagName != null) {
                        if (tagName.equals("key")) {
                            key = parser.getText();
                        } else if (tagName.equals("value")) {
                            value = parser.getText();
                        } else {
                            Log.w("FirebaseRemoteConfig",
                                    "Encountered an unexpected tag while parsing the defaults XML.");
                        }
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }

        // storing the parsed defaults
        ConfigContainer defaults;
        try {
            // NEVER_FETCHED marks these values as defaults rather than fetched data; the array and
            // extras start empty.
            Date fetchTime = ConfigContainer.NEVER_FETCHED;
            JSONArray array = new JSONArray();
            JSONObject extras = new JSONObject();
            defaults = new ConfigContainer(new JSONObject(defaultsMap), fetchTime, array, extras);
        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            Tasks.forResult(null);
            defaults = null;
        }
        // Defaults are null only when the JSON step failed, and then nothing is stored.
        if (defaults != null) {
            config.defaultConfigs.put(defaults).onSuccessTask(DoneStep.INSTANCE);
        }

        FetchHandler handler = remoteConfig.fetchHandler;
        // The fetch runs on the handler's executor once the fetched cache is read. The listener
        // receives the outcome and acts only when it succeeded.
        handler.fetchedConfigs.get().continueWithTask(
                handler.executor,
                new FetchStep(handler, 45L)
        ).onSuccessTask(DoneStep.INSTANCE).addOnCompleteListener(new RemoteConfigFetchListener(this));

    }
}
