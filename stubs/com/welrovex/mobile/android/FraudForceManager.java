// Stand-in for the device-reputation (fraud) SDK's client, which no registry serves: its "blackbox" is a plain Base64 text of an id kept for this install; nothing is collected or sent.
package com.welrovex.mobile.android;

import android.content.Context;
import android.content.SharedPreferences;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

public final class FraudForceManager {
    private static final FraudForceManager INSTANCE = new FraudForceManager();

    private FraudForceConfiguration configuration;

    private FraudForceManager() {
    }

    public static FraudForceManager getInstance() { return INSTANCE; }

    public void initialize(FraudForceConfiguration configuration, Context context) { this.configuration = configuration; }

    public void refresh(Context context) {
    }

    public String getBlackbox(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("fraudforce-standin", Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("id", id).apply();
        }
        return "0400" + Base64.getEncoder().encodeToString(id.getBytes(StandardCharsets.UTF_8));
    }
}
