/*
 * Stand-in for a Remote Config container: the configs, keys to
 * values, and the time they were fetched. The experiments and personalization that the caller
 * hands in are not used here.
 */
package com.google.firebase.remoteconfig.internal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

public class ConfigContainer {
    // the fetch time of containers that were never fetched, such as the defaults
    public static final Date NEVER_FETCHED = new Date(0L);

    public final JSONObject configs;
    public final Date fetchTime;
    private final JSONObject json;

    public ConfigContainer(JSONObject configs, Date fetchTime, JSONArray abtExperiments, JSONObject personalization) throws JSONException {
        this.configs = configs;
        this.fetchTime = fetchTime;
        this.json = new JSONObject().put("configs", configs).put("fetch_time", fetchTime.getTime());
    }

    // reads a container written by toString()
    public static ConfigContainer parse(String text) throws JSONException {
        JSONObject json = new JSONObject(text);
        return new ConfigContainer(json.getJSONObject("configs"), new Date(json.getLong("fetch_time")), new JSONArray(), new JSONObject());
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
