package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.hardware.biometrics.BiometricManager;
import android.hardware.fingerprint.FingerprintManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dralevan.MobileBanking.dashboard.ui.DashboardActivity;
import com.dralevan.MobileBanking.settings.profile.ChangePasswordFragment;
import com.dralevan.feature_login.LoginActivity;
import com.dralevan.feature_login.R;
import com.dralevan.feature_login.settings.LoginSettingsActivity;
import com.google.android.material.textfield.TextInputLayout;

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
import org.robolectric.shadows.ShadowFingerprintManager;

/**
 * On a device with a screen lock and biometrics, the user asks for biometrics before logging in, enrols
 * them after the password (the bank keeps the device), which then confirms, and logs out: the log-in screen asks for the finger with the
 * app's own prompt; cancelled, or a finger the sensor does not know, it stays on the log-in screen, signed out; the
 * Biometrics button's prompt and an accepted finger sign in. The user opens the log-in settings from the profile tab's
 * Login row, where the biometrics switch is on, and changes the password there (each field labelled): a wrong current password is
 * refused with the app's error, the right one changes it at the bank. Then the user switches biometrics off there and
 * logs out, which ends the bank session: the log-in screen offers their enrolment instead of a biometric sign-in, the
 * new password signs in, and the settings show biometrics off and the notification switch as it was left. The user sets up a passcode
 * there (entered, then confirmed), which the bank enrols for the device. When the bank ends the session, the
 * password change meets the 401, the app says the session has timed out and returns to log-in, which asks for that passcode: it signs in.
 * With biometrics on again, Sign in with set to Passcode makes the next log-in ask for the passcode, not the finger; the
 * passcode deleted, the bank keeps the device's biometrics, which sign in next.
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
        StartApp.tap(StartApp.see("Save username"));
        StartApp.tap(StartApp.see("Biometrics"));
        StartApp.tap(StartApp.see(app.getString(R.string.yes)));
        StartApp.see("Save username");
        // Logged in, the log-in screen offers the enrolment asked for.
        signIn("Harbor-2024");
        StartApp.see(app.getString(R.string.biometrics_enrollment_title));
        StartApp.picture("login-enrol");
        StartApp.tap(StartApp.see(app.getString(R.string.continue_)));
        StartApp.tap(StartApp.see(app.getString(R.string.biometrics_enrollment_setup_biometrics)));
        StartApp.see(app.getString(R.string.biometrics_confirmation_title));
        StartApp.picture("login-biometrics-set");
        StartApp.tap(StartApp.see(app.getString(R.string.biometrics_confirmation_continue)));
        StartApp.see("Insights");
        assertEquals(DashboardActivity.class, StartApp.top().getClass());
        assertEquals("biometrics", ServerState.devices().get(0).getAsJsonObject().get("modalityType").getAsString());

        shadowOf(StartApp.top()).clickMenuItem(com.dralevan.MobileBanking.R.id.action_logout);
        StartApp.see(app.getString(R.string.cancel));
        StartApp.see(app.getString(R.string.biometric_title));
        StartApp.see(app.getString(R.string.biometric_description));
        StartApp.picture("login-fingerprint-prompt");
        StartApp.tap(StartApp.see(app.getString(R.string.cancel)));
        StartApp.see("Save username");
        assertTrue("the password field", StartApp.top().findViewById(R.id.loginEdittextPasswordInput).isShown());
        assertFalse("a cancelled prompt signs no one in", ServerState.signedIn());
        StartApp.picture("login-fingerprint-cancelled");
        ShadowFingerprintManager finger = Shadow.extract(app.getSystemService(FingerprintManager.class));
        StartApp.tap(StartApp.see("Biometrics"));
        StartApp.see(app.getString(R.string.cancel));
        finger.authenticationFails();
        StartApp.see(app.getString(R.string.biometrics_cant_recognize_submitted_info));
        StartApp.picture("login-fingerprint-not-recognised");
        assertFalse("a finger not recognised signs no one in", ServerState.signedIn());
        StartApp.tap(StartApp.see(app.getString(android.R.string.ok)));
        StartApp.tap(StartApp.see("Biometrics"));
        StartApp.see(app.getString(R.string.cancel));
        finger.authenticationSucceeds();
        StartApp.see("Insights");
        assertEquals("the accepted finger signs in", DashboardActivity.class, StartApp.top().getClass());
        assertTrue(ServerState.signedIn());

        CompoundButton biometrics = openLoginSettings();
        StartApp.picture("login-settings");
        assertTrue("biometrics are on", biometrics.isShown() && biometrics.isChecked());

        CompoundButton notify = StartApp.top().findViewById(R.id.settingsNotificationSwitch);
        boolean notifying = notify.isChecked();
        StartApp.tap(notify);

        StartApp.tap(StartApp.see(app.getString(com.dralevan.MobileBanking.R.string.change_password_title)));
        StartApp.see(app.getString(com.dralevan.MobileBanking.R.string.change_password_title));
        assertEquals(com.dralevan.MobileBanking.settings.login.LoginSettingsActivity.class, StartApp.top().getClass());
        // Each field is labelled.
        int[] fields = {com.dralevan.MobileBanking.R.id.current_password_text_input_layout, com.dralevan.MobileBanking.R.id.new_password_text_input_layout,
                com.dralevan.MobileBanking.R.id.re_enter_new_password_text_input_layout, com.dralevan.MobileBanking.R.id.password_hint_text_input_layout};
        String[] labels = {"Current password", "New password", "Re-enter new password", "Password hint"};
        for (int i = 0; i < fields.length; i++) {
            assertEquals(labels[i], String.valueOf(((TextInputLayout) StartApp.top().findViewById(fields[i])).getHint()));
        }
        StartApp.picture("change-password");
        changePassword("Wrong-pass-1", "Tidewater-77");
        assertNotNull("a wrong current password is refused", StartApp.see(app.getString(com.dralevan.MobileBanking.R.string.ok)));
        StartApp.picture("change-password-refused");
        assertEquals("Harbor-2024", ServerState.customer().get("password").getAsString());
        StartApp.tap(StartApp.see(app.getString(com.dralevan.MobileBanking.R.string.ok)));
        StartApp.see(app.getString(com.dralevan.MobileBanking.R.string.change_password_title));
        changePassword("Harbor-2024", "Tidewater-77");
        StartApp.see(app.getString(R.string.login_passcode));
        assertEquals("Tidewater-77", ServerState.customer().get("password").getAsString());
        assertEquals("back on the log-in settings", LoginSettingsActivity.class, StartApp.top().getClass());

        // Biometrics switched off stay off: the next log-in offers their enrolment, not a biometric sign-in, and
        // the settings show them off again.
        StartApp.tap(StartApp.top().findViewById(R.id.settingsBiometricsSwitch));
        StartApp.see(app.getString(R.string.login_passcode));
        assertFalse("biometrics are off", ((CompoundButton) StartApp.top().findViewById(R.id.settingsBiometricsSwitch)).isChecked());
        StartApp.picture("login-settings-biometrics-off");
        StartApp.top().onBackPressed();
        StartApp.see("Insights");
        assertEquals("Back returns to the dashboard", DashboardActivity.class, StartApp.top().getClass());
        shadowOf(StartApp.top()).clickMenuItem(com.dralevan.MobileBanking.R.id.action_logout);
        StartApp.see("Save username");
        assertFalse("log-out after the log-in settings ends the bank session", ServerState.signedIn());
        StartApp.tap(StartApp.see("Biometrics"));
        StartApp.see(app.getString(R.string.login_biometrics_not_enroll_message));
        assertEquals("no biometric sign-in", LoginActivity.class, StartApp.top().getClass());
        StartApp.picture("login-biometrics-off");
        StartApp.tap(StartApp.see(app.getString(R.string.no)));
        StartApp.see("Save username");
        signIn("Tidewater-77");
        StartApp.see("Insights");
        assertEquals("the new password signs in", DashboardActivity.class, StartApp.top().getClass());
        assertFalse("biometrics stay off", openLoginSettings().isChecked());
        assertEquals("the notification switch kept its value", !notifying,
                ((CompoundButton) StartApp.top().findViewById(R.id.settingsNotificationSwitch)).isChecked());

        // The passcode's Set up: entered and confirmed, it is enrolled at the bank for this device, and shows on.
        StartApp.tap(app.getString(R.string.settings_login_setup));
        StartApp.type(R.id.passcodeEnrollEdittextPasscodeInput, "470318");
        StartApp.type(R.id.passcodeEnrollEdittextPasscodeInput, "470318");
        StartApp.picture("login-settings-passcode-setup");
        StartApp.tap(StartApp.top().findViewById(R.id.passcodeEnrollInputSubmitButton));
        StartApp.see(app.getString(R.string.settings_passcode_on));
        assertEquals("470318", ServerState.devices().get(0).getAsJsonObject().get("passcode").getAsString());
        StartApp.picture("login-settings-passcode-on");

        // The bank ends the session: the app's next call is answered 401, and its own handling returns to log-in.
        ServerState.endSession();
        StartApp.tap(StartApp.see(app.getString(com.dralevan.MobileBanking.R.string.change_password_title)));
        StartApp.see(app.getString(com.dralevan.MobileBanking.R.string.change_password_title));
        changePassword("Tidewater-77", "Seawall-3030");
        StartApp.see("The session has timed out.");
        StartApp.picture("login-session-ended");
        assertEquals("Tidewater-77", ServerState.customer().get("password").getAsString());
        StartApp.tap(StartApp.see(app.getString(android.R.string.ok)));
        // Back at log-in, which asks for the passcode set up in the settings: it signs in.
        StartApp.see(app.getString(R.string.passcode_login_title));
        assertEquals("back at log-in", LoginActivity.class, StartApp.top().getClass());
        StartApp.type(R.id.passcodeLoginEdittextPasscodeInput, "470318");
        StartApp.tap(StartApp.see(app.getString(R.string.login)));
        StartApp.see("Insights");
        assertTrue("the passcode set up in the settings signs in", ServerState.signedIn());

        // Biometrics on again beside the passcode: Sign in with offers either. Passcode chosen, the next log-in offers
        // the passcode, not the finger.
        StartApp.tap(openLoginSettings());
        signInWith("Biometrics Verification", "Biometrics");
        StartApp.picture("login-settings-sign-in-with");
        signInWith("Passcode Verification", "Passcode");
        logOut();
        StartApp.see(app.getString(R.string.passcode_login_title));
        assertNull("no fingerprint prompt", StartApp.find(StartApp.screen(StartApp.top()), app.getString(R.string.biometric_title)));
        StartApp.picture("login-sign-in-with-passcode");
        StartApp.type(R.id.passcodeLoginEdittextPasscodeInput, "470318");
        StartApp.tap(StartApp.see(app.getString(R.string.login)));
        StartApp.see("Insights");

        // Delete passcode: the bank drops the passcode and keeps the device's biometrics, which sign in next.
        openLoginSettings();
        StartApp.tap(StartApp.top().findViewById(R.id.settingsPasscodeLayout));
        StartApp.tap(app.getString(R.string.biometrics_passcode_delete_button_title));
        StartApp.picture("login-settings-delete-passcode");
        StartApp.tap(app.getString(R.string.delete));
        StartApp.see(app.getString(R.string.settings_login_setup));
        assertFalse("the passcode is gone at the bank", ServerState.devices().get(0).getAsJsonObject().has("passcode"));
        assertEquals("biometrics", ServerState.devices().get(0).getAsJsonObject().get("modalityType").getAsString());
        logOut();
        StartApp.see(app.getString(R.string.biometric_title));
        finger.authenticationSucceeds();
        StartApp.see("Insights");
        assertTrue("biometrics still sign in", ServerState.signedIn());
    }

    /** In the log-in settings, Sign in with: the choice, Ok; the row then shows the method. */
    private static void signInWith(String choice, String shown) throws Exception {
        StartApp.tap(StartApp.see(StartApp.top().getString(R.string.settings_default_authenticator_title)));
        StartApp.tap(StartApp.see(choice));
        StartApp.tap(StartApp.top().getString(R.string.ok));
        assertEquals(shown, ((TextView) StartApp.top().findViewById(R.id.settingsDefaultAuthenticatorButton)).getText().toString());
    }

    /** From the log-in settings, back to the dashboard and log out. */
    private static void logOut() throws Exception {
        StartApp.top().onBackPressed();
        StartApp.see("Insights");
        shadowOf(StartApp.top()).clickMenuItem(com.dralevan.MobileBanking.R.id.action_logout);
    }

    /** Signs in from the log-in screen with its own fields (the username is typed while not saved yet). */
    private static void signIn(String password) throws Exception {
        android.widget.EditText user = StartApp.top().findViewById(R.id.loginEdittextUsernameInput);
        if (user.getText().length() == 0) {
            StartApp.type(R.id.loginEdittextUsernameInput, "jordan.lee");
        }
        StartApp.type(R.id.loginEdittextPasswordInput, password);
        StartApp.tap(StartApp.top().findViewById(R.id.loginLoginSumbitButton));
    }

    /** From the dashboard, the profile tab's Login row: the log-in settings; returns their biometrics switch. */
    private static CompoundButton openLoginSettings() throws Exception {
        StartApp.tap(StartApp.top().findViewById(com.dralevan.MobileBanking.R.id.nav_profile));
        StartApp.tap(StartApp.see("Login"));
        StartApp.see(RuntimeEnvironment.getApplication().getString(R.string.login_passcode));
        assertEquals(LoginSettingsActivity.class, StartApp.top().getClass());
        return StartApp.top().findViewById(R.id.settingsBiometricsSwitch);
    }

    private static void changePassword(String current, String next) throws Exception {
        StartApp.type(com.dralevan.MobileBanking.R.id.current_password_edit_text, current);
        StartApp.type(com.dralevan.MobileBanking.R.id.new_password_edit_text, next);
        StartApp.type(com.dralevan.MobileBanking.R.id.re_enter_new_password_edit_text, next);
        StartApp.type(com.dralevan.MobileBanking.R.id.password_hint_edit_text, "the tide");
        StartApp.tap(StartApp.top().findViewById(com.dralevan.MobileBanking.R.id.change_password_button));
    }
}
