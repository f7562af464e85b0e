/*
 * Pins down AccountMasker's output. Masking keeps the last four characters behind a chosen number
 * of bullet characters. Splitting a label finds where the bullets begin. Phone formatting builds
 * "(xxx) xxx-xxxx" from the first ten characters.
 */
package app.util3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** Account numbers as the account lists and transfer screens show them. */
public class AccountMaskerTest {

    @Test
    public void accountNumbersShowTwoBulletsAndTheLastFour() {
        assertEquals("\u2022\u20225678", AccountMasker.maskDefault("12345678"));
        // The second argument is the bullet count: 3 gives three bullets and 0 gives none.
        assertEquals("\u2022\u2022\u20225678", AccountMasker.maskAccountNumber("12345678", 3));
        assertEquals("5678", AccountMasker.maskAccountNumber("12345678", 0));
        // A number shorter than four characters is kept whole after the bullets.
        assertEquals("\u2022\u2022123", AccountMasker.maskAccountNumber("123", 2));
        assertEquals("", AccountMasker.maskAccountNumber(null, 2));
        // Blank input, like null, gives an empty string rather than bullets alone.
        assertEquals("", AccountMasker.maskAccountNumber("  ", 2));
    }

    @Test
    public void aMaskedLabelSplitsBeforeTheBullets() {
        assertArrayEquals(new String[] {"Savings ", "\u2022\u20225678"},
                AccountMasker.splitMaskedNumber("Savings \u2022\u20225678"));
        // With no bullets to split at, both halves are null.
        assertArrayEquals(new String[] {null, null}, AccountMasker.splitMaskedNumber("Savings 5678"));
    }

    @Test
    public void phoneNumbersNeedTenCharacters() {
        // Eleven characters are given, and only the first ten are used; the trailing 1 is dropped.
        assertEquals("(800) 555-0199", AccountMasker.formatPhoneNumber("80055501991"));
        // Nine characters are too few, so the result is null.
        assertNull(AccountMasker.formatPhoneNumber("800555019"));
        assertNull(AccountMasker.formatPhoneNumber(null));
    }
}
