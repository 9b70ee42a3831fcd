/*
 * Stand-in for the captcha vendor's SDK part: its device binding. It observes nothing here and only
 * hands out the device id the managers keep in prefs "mydata".
 */
package com.geetest.sdk.Bind;

import android.content.Context;

public class BindManager {
    private final Context context;

    private BindManager(Context context) {
        this.context = context;
    }

    public static BindManager getInstance(Context context) {
        return new BindManager(context.getApplicationContext());
    }

    public void register() {
    }

    public void unregister() {
    }

    public void start() {
    }

    public void stop() {
    }

    public String getUuid() {
        return context.getSharedPreferences("mydata", Context.MODE_PRIVATE).getString("uuid", "unknown");
    }
}
