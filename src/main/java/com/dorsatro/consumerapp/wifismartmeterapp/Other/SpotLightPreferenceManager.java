/*
 * Remembers in a private SharedPreferences file which spotlight keys were shown: a key reads false
 * until setDisplayed, and reset or resetAll make it false again.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Other;

import android.content.Context;
import android.content.SharedPreferences;

public class SpotLightPreferenceManager {
    private static final String PREFERENCES_NAME = "spotlight_view_preferences";
    private SharedPreferences sharedPreferences;

    public SpotLightPreferenceManager(Context context) {
        this.sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public boolean isDisplayed(String key) {
        return this.sharedPreferences.getBoolean(key, false);
    }

    public void setDisplayed(String key) {
        // apply writes in the background; later reads through these preferences already see true.
        sharedPreferences.edit().putBoolean(key, true).apply();
    }

    public void reset(String key) {
        sharedPreferences.edit().remove(key).apply();
    }

    public void resetAll() {
        sharedPreferences.edit().clear().apply();
    }
}
