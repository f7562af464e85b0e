package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.hardware.biometrics.BiometricManager;
import android.widget.CompoundButton;

import com.dralevan.MobileBanking.dashboard.ui.DashboardActivity;
import com.dralevan.MobileBanking.settings.profile.ChangePasswordFragment;
import com.dralevan.feature_login.R;
import com.dralevan.feature_login.settings.LoginSettingsActivity;

import localserver.ServerState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 2: on a device with a screen lock and biometrics, the user asks for biometrics before logging in, enrols
 * them after the password (the bank keeps the device), then opens the log-in settings from the profile tab's
 * Login row, where the biometrics switch is on, and changes the password there: a wrong current password is
 * refused with the app's error, the right one changes it at the bank.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LoginSettingsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @Test
    public void enrolBiometricsThenChangePassword() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        ((ShadowBiometricManager) Shadow.extract(app.getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        StartApp.launch();
        StartApp.tap(StartApp.waitFor("Save username"));
        StartApp.tap("Biometrics");
        StartApp.tap(app.getString(R.string.yes));
        // Logged in, the log-in screen offers the enrolment asked for.
        StartApp.type(R.id.loginEdittextUsernameInput, "jordan.lee");
        StartApp.type(R.id.loginEdittextPasswordInput, "Harbor-2024");
        StartApp.tap(StartApp.top().findViewById(R.id.loginLoginSumbitButton));
        StartApp.waitFor(app.getString(R.string.biometrics_enrollment_title));
        StartApp.picture("login-enrol");
        StartApp.tap(app.getString(R.string.continue_));
        StartApp.tap(app.getString(R.string.biometrics_enrollment_setup_biometrics));
        assertEquals(DashboardActivity.class, StartApp.follow().getClass());
        assertEquals("biometrics", ServerState.devices().get(0).getAsJsonObject().get("modalityType").getAsString());

        StartApp.tap(StartApp.top().findViewById(com.dralevan.MobileBanking.R.id.nav_profile));
        StartApp.follow();
        StartApp.tap("Login");
        assertEquals(LoginSettingsActivity.class, StartApp.follow().getClass());
        StartApp.picture("login-settings");
        CompoundButton biometrics = StartApp.top().findViewById(R.id.settingsBiometricsSwitch);
        assertTrue("biometrics are on", biometrics.isShown() && biometrics.isChecked());

        CompoundButton notify = StartApp.top().findViewById(R.id.settingsNotificationSwitch);
        boolean notifying = notify.isChecked();
        StartApp.tap(notify);

        StartApp.tap(app.getString(com.dralevan.MobileBanking.R.string.change_password_title));
        assertEquals(com.dralevan.MobileBanking.settings.login.LoginSettingsActivity.class, StartApp.top().getClass());
        changePassword("Wrong-pass-1", "Tidewater-77");
        assertNotNull("a wrong current password is refused", ShadowDialog.getLatestDialog());
        StartApp.picture("change-password-refused");
        assertEquals("Harbor-2024", ServerState.customer().get("password").getAsString());
        StartApp.tap(app.getString(com.dralevan.MobileBanking.R.string.ok));
        changePassword("Harbor-2024", "Tidewater-77");
        assertEquals("Tidewater-77", ServerState.customer().get("password").getAsString());
        assertEquals("back on the log-in settings", LoginSettingsActivity.class, StartApp.follow().getClass());
        assertEquals("the notification switch kept its value", !notifying,
                ((CompoundButton) StartApp.top().findViewById(R.id.settingsNotificationSwitch)).isChecked());
    }

    private static void changePassword(String current, String next) throws Exception {
        StartApp.type(com.dralevan.MobileBanking.R.id.current_password_edit_text, current);
        StartApp.type(com.dralevan.MobileBanking.R.id.new_password_edit_text, next);
        StartApp.type(com.dralevan.MobileBanking.R.id.re_enter_new_password_edit_text, next);
        StartApp.type(com.dralevan.MobileBanking.R.id.password_hint_edit_text, "the tide");
        StartApp.tap(StartApp.top().findViewById(com.dralevan.MobileBanking.R.id.change_password_button));
        StartApp.follow();
    }
}
