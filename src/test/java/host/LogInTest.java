package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.dralevan.MobileBanking.aboutally.AboutAllyActivity;
import com.dralevan.MobileBanking.dashboard.ui.DashboardActivity;
import com.dralevan.feature_login.LoginActivity;
import com.dralevan.feature_login.R;

import localserver.ServerState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * From the log-in screen, Forgot password: a Social Security number not the customer's is refused in the app's words;
 * with the customer's, the bank sends the password hint by text (again on Resend), then by e-mail when that is chosen;
 * for a customer with no mobile number for security codes, Text is refused in the app's words and Email sends it.
 * Log in waits for both fields, a user name of no customer is refused without counting
 * against the seeded customer, and the seeded customer's username and password (the local server's) reach the
 * dashboard. Yes to the log-in screen's passcode question leads, after the password, to the passcode's set-up, which signs in
 * once confirmed; then the passcode's prompt opens by itself, refuses a wrong passcode in its own words, and the passcode signs in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LogInTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @Test
    public void logInReachesHome() throws Exception {
        Activity login = StartApp.launch();
        assertEquals(LoginActivity.class, login.getClass());
        // The toolbar's About us opens the about screen, and back returns to the log-in form.
        assertEquals(AboutAllyActivity.class, StartApp.tap("About us").getClass());
        assertEquals(login, StartApp.back());

        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        forgotPassword("jordan.lee", "521348871", R.id.forgotPasswordTextRadioButton);
        StartApp.see(app.getString(R.string.username_ssn_mismatch));
        StartApp.picture("forgot-password-refused");
        assertFalse("nothing is sent", ServerState.customer().has("passwordHintsSent"));
        StartApp.tap("OK");
        StartApp.type(R.id.forgotPasswordSSNEdittext, "521348870");
        StartApp.tap(StartApp.top().findViewById(R.id.forgotPasswordContinueButton));
        StartApp.see(app.getString(R.string.password_hint_success_message));
        StartApp.picture("forgot-password-sent");
        assertEquals("[\"SMS ***-***-2233\"]", hintsSent());
        StartApp.tap(app.getString(R.string.resend_password_button));
        StartApp.see(app.getString(R.string.password_hint_success_message));
        assertEquals("[\"SMS ***-***-2233\",\"SMS ***-***-2233\"]", hintsSent());
        StartApp.tap("OK");
        StartApp.see("Save username");
        forgotPassword("jordan.lee", "521348870", R.id.forgotPasswordEmailRadioButton);
        StartApp.see(app.getString(R.string.password_hint_success_message));
        assertTrue(hintsSent().endsWith(",\"EMAIL jordan.lee@example.com\"]"));
        StartApp.tap("OK");
        StartApp.see("Save username");
        // casey.morgan has no mobile number for security codes: Text is refused in the app's words for it, and Email
        // then sends her hint to her e-mail, the only one sent.
        forgotPassword("casey.morgan", "518662041", R.id.forgotPasswordTextRadioButton);
        StartApp.see(app.getString(R.string.mfa_status_not_challenge_error_description));
        StartApp.picture("forgot-password-no-mobile");
        StartApp.tap(app.getString(R.string.ok));
        StartApp.tap(StartApp.top().findViewById(R.id.forgotPasswordEmailRadioButton));
        StartApp.tap(StartApp.top().findViewById(R.id.forgotPasswordContinueButton));
        StartApp.see(app.getString(R.string.password_hint_success_message));
        assertEquals("[\"EMAIL casey.morgan@example.com\"]", hintsSent(ServerState.customer("casey.morgan")));
        StartApp.tap("OK");
        StartApp.see("Save username");

        EditText username = login.findViewById(R.id.loginEdittextUsernameInput);
        EditText password = login.findViewById(R.id.loginEdittextPasswordInput);
        Button logIn = login.findViewById(R.id.loginLoginSumbitButton);
        assertFalse("with both fields empty, Log in waits", logIn.isEnabled());
        StartApp.picture("login-empty");
        // A user name that names no customer is refused, and counts against no customer at the bank.
        StartApp.type(R.id.loginEdittextUsernameInput, "sam.rivera");
        StartApp.type(R.id.loginEdittextPasswordInput, "Harbor-2024");
        StartApp.tap(logIn);
        StartApp.see("Incorrect log-in");
        StartApp.picture("login-unknown-user");
        assertEquals(3, ServerState.customer().get("retriesLeft").getAsInt());
        StartApp.back();
        username.setText("jordan.lee");
        password.setText("Harbor-2024");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the Log in button is enabled once both fields are filled", logIn.isEnabled());
        logIn.performClick();
        assertEquals(DashboardActivity.class, StartApp.settle(login).getClass());

        // On a device with a screen lock, after log-out, Yes to the passcode question and the password: the passcode's
        // set-up follows, the passcode entered and confirmed is enrolled at the bank and, its confirmation left, signs in;
        // after the next log-out the passcode's prompt opens by itself (the method set up is the one offered), refuses a
        // wrong passcode in its own words, and the passcode signs in.
        shadowOf(app.getSystemService(android.app.KeyguardManager.class)).setIsDeviceSecure(true);
        shadowOf(StartApp.top()).clickMenuItem(com.dralevan.MobileBanking.R.id.action_logout);
        StartApp.see("Save username");
        if (!((android.widget.CompoundButton) StartApp.top().findViewById(R.id.loginCheckboxSaveUsername)).isChecked()) {
            StartApp.tap(StartApp.see("Save username"));
        }
        StartApp.tap(app.getString(R.string.login_passcode));
        StartApp.see(app.getString(R.string.login_passcode_not_enroll_message));
        StartApp.tap(app.getString(R.string.yes));
        StartApp.see("Save username");
        if (((EditText) StartApp.top().findViewById(R.id.loginEdittextUsernameInput)).getText().length() == 0) {
            StartApp.type(R.id.loginEdittextUsernameInput, "jordan.lee");
        }
        StartApp.type(R.id.loginEdittextPasswordInput, "Harbor-2024");
        StartApp.tap(StartApp.top().findViewById(R.id.loginLoginSumbitButton));
        StartApp.see(app.getString(R.string.passcode_enrollment_description));
        StartApp.picture("login-passcode-offered");
        StartApp.tap(StartApp.top().findViewById(R.id.enrollmentPostiveButton));
        StartApp.follow();
        StartApp.type(R.id.passcodeEnrollEdittextPasscodeInput, "802614");
        StartApp.see(app.getString(R.string.passcode_enrollment_title));
        assertEquals(app.getString(R.string.passcode_enrollment_input_confirm_hint),
                String.valueOf(((com.google.android.material.textfield.TextInputLayout) StartApp.top().findViewById(R.id.inputPasscodeLayout)).getHint()));
        StartApp.picture("login-passcode-setup");
        StartApp.type(R.id.passcodeEnrollEdittextPasscodeInput, "802614");
        StartApp.tap(StartApp.top().findViewById(R.id.passcodeEnrollInputSubmitButton));
        StartApp.see(app.getString(R.string.passcode_confirmation_title));
        StartApp.picture("login-passcode-set");
        StartApp.tap(StartApp.see(app.getString(R.string.passcode_confirmation_go_to_accounts)));
        StartApp.see("Insights");
        assertEquals("the set-up signs in", DashboardActivity.class, StartApp.top().getClass());
        assertEquals("802614", ServerState.devices().get(0).getAsJsonObject().get("passcode").getAsString());
        shadowOf(StartApp.top()).clickMenuItem(com.dralevan.MobileBanking.R.id.action_logout);
        StartApp.see(app.getString(R.string.passcode_login_title));
        android.app.Dialog prompt = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        StartApp.type(R.id.passcodeLoginEdittextPasscodeInput, "802641");
        StartApp.tap(StartApp.see(app.getString(R.string.login)));
        // The progress shown while the bank answers closes; the prompt, on top again, says the passcode is wrong.
        com.google.android.material.textfield.TextInputLayout entry = prompt.findViewById(R.id.inputPasscodeLayout);
        for (long end = System.currentTimeMillis() + 20_000; entry.getError() == null && System.currentTimeMillis() < end; ) {
            StartApp.idle(100);
        }
        assertEquals(app.getString(R.string.passcode_login_incorrect_passcode), String.valueOf(entry.getError()));
        assertTrue(prompt.isShowing());
        org.robolectric.shadows.ShadowDialog.setLatestDialog(org.robolectric.shadow.api.Shadow.extract(prompt));
        StartApp.picture("login-passcode-wrong");
        assertFalse(ServerState.signedIn());
        StartApp.type(R.id.passcodeLoginEdittextPasscodeInput, "802614");
        StartApp.picture("login-passcode");
        StartApp.tap(StartApp.see(app.getString(R.string.login)));
        StartApp.see("Insights");
        assertEquals("the passcode signs in", DashboardActivity.class, StartApp.top().getClass());
        assertTrue(ServerState.signedIn());
    }

    /** From the log-in screen, Forgot password: the username, the Social Security number, the way chosen; Continue. */
    private static void forgotPassword(String user, String ssn, int way) throws Exception {
        StartApp.tap(StartApp.top().findViewById(R.id.forgotInformationPasswordButton));
        // Why the number is needed, asked from its link.
        StartApp.tap(StartApp.see(StartApp.top().getString(R.string.why_ssn_need_title)));
        StartApp.see(StartApp.top().getString(R.string.why_ssn_need_description));
        StartApp.back();
        StartApp.type(R.id.forgotPasswordUsernameEditText, user);
        StartApp.type(R.id.forgotPasswordSSNEdittext, ssn);
        StartApp.tap(StartApp.top().findViewById(way));
        StartApp.picture("forgot-password");
        StartApp.tap(StartApp.top().findViewById(R.id.forgotPasswordContinueButton));
    }

    /** What the bank sent for forgotten passwords, each as "how to", in order. */
    private static String hintsSent() {
        return hintsSent(ServerState.customer());
    }

    /** What the bank sent that customer for forgotten passwords, each as "how to", in order. */
    private static String hintsSent(com.google.gson.JsonObject customer) {
        com.google.gson.JsonArray sent = new com.google.gson.JsonArray();
        for (com.google.gson.JsonElement e : customer.getAsJsonArray("passwordHintsSent")) {
            sent.add(e.getAsJsonObject().get("by").getAsString() + " " + e.getAsJsonObject().get("to").getAsString());
        }
        return sent.toString();
    }
}
