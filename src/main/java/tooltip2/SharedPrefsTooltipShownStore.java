/*
 * Keeps the shown flags in SecurePreferences. Each key is scoped to the session's return URL, so
 * the same key is tracked apart for each value that URL takes.
 */
package tooltip2;

import android.content.SharedPreferences;
import android.text.TextUtils;

import app.auth3.AuthManager;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.utilities.SecurePreferences;

public class SharedPrefsTooltipShownStore implements CoachMarkSettingsInteractor {
    private final AuthManager session;
    private final SharedPreferences preferences;

    public SharedPrefsTooltipShownStore(AuthManager session) {
        this.session = session;
        preferences = SecurePreferences.getPreferences(AllyBankApplication.getAppContext());
    }

    /**
     * For key "k" and return URL value "x" the stored key is "k-x".
     */
    private String scopedKey(String key) {
        return key + "-" + session.getReturnUrl(); }

    @Override
    public void setShown(String key, boolean show) {
        key = scopedKey(key);
        // apply() writes in the background and does not report failure.
        preferences.edit().putBoolean(key, show).apply();
    }

    @Override
    public boolean isShown(String key) {
        // just ignore blank keys
        if (TextUtils.isEmpty(key)) { return true; }
        key = scopedKey(key);
        // A key never set reads as false.
        return preferences.getBoolean(key, false);
    }
}
