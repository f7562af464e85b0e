package com.dralevan.MobileBanking.common.timeout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.Constants;

import app.di8.AppComponent;

/**
 * Receives the idle-timeout broadcast (IdleTimeout sends it once the app has been idle too long)
 * and ends the session as timed out.
 */
public class AppIdleReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AppComponent component = AllyBankApplication.getComponent();
        if (component != null) {
            component.inject(this);
        }
        if (intent != null && Constants.IDLE_TIMEOUT_INTENT_FILTER_ACTION.equals(intent.getAction())) {
            ((AllyBankApplication) context.getApplicationContext()).logout(true);
        }
    }
}
