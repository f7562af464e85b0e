package app.config;

import androidx.annotation.IntegerRes;

import com.dralevan.MobileBanking.AllyBankApplication;

/**
 * Integer settings that the app keeps as resources (res/values integers), read through the
 * application's resources (written from its callers).
 */
public final class RuntimeConfig {

    private RuntimeConfig() {
    }

    public static int getIntegerConfig(@IntegerRes int resId) {
        return AllyBankApplication.getAppContext().getResources().getInteger(resId);
    }
}
