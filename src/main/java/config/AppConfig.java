package config;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.managers.EnvironmentSettings;

/**
 * The messenger's settings (written from MessengerActivity, its caller): this app's id and the chat
 * account id chosen in the app's settings.
 */
public final class AppConfig {

    private static final AppConfig INSTANCE = new AppConfig();

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public String getAppId() {
        return AllyBankApplication.getAppContext().getPackageName();
    }

    public String getAccountId() {
        return EnvironmentSettings.getEvdeDexAccountId();
    }
}
