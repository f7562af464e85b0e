/*
 * Runs under Robolectric so that a real EditText exists. It attaches PhoneNumberFormatter as the
 * field's text watcher through a weak reference and appends eleven digits one at a time, as typing
 * would. Only ten digits appear in the formatted result, and the cursor ends at 14, the text's
 * full length.
 */
package app.format;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.EditText;

import java.lang.ref.WeakReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhoneNumberFormatterTest {

    @Test
    public void typedDigitsAreShapedAsAPhoneNumber() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.addTextChangedListener(new PhoneNumberFormatter(new WeakReference<>(field)));
        for (char c : "80012345678".toCharArray()) {
            field.append(String.valueOf(c));
        }
        assertEquals("(800) 123-4567", field.getText().toString());
        assertEquals(14, field.getSelectionStart());
    }
}
