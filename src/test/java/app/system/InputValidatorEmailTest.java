package app.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import app.bank.data.ErrorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The e-mail rule that the secure-message compose screen (the address for the bank's answer) and the payee contacts
 * rest on: InputValidator marks a well-formed address with error=true (isValid), anything else not, with the
 * e-mail error as its title.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InputValidatorEmailTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aWellFormedAddressIsValid() {
        ErrorInfo info = new InputValidator().validateEmail("jordan.lee@example.com", context);
        assertTrue(info.isValid());
        assertEquals("jordan.lee@example.com", info.getDetail());
    }

    @Test
    public void anEmptyAddressOrOneWithoutAtOrDomainIsNot() {
        for (String address : new String[] {"", "jordan.lee", "jordan.lee@", "@example.com"}) {
            ErrorInfo info = new InputValidator().validateEmail(address, context);
            assertFalse(address, info.isValid());
            assertEquals(address, context.getString(com.dralevan.MobileBanking.R.string.email_error_code_message), info.getTitle());
        }
    }
}
