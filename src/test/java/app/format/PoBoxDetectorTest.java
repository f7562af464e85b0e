/*
 * Calls PoBoxDetector's two checks directly. containsPoBox is true for PO Box, p.o. and PMB forms
 * and false for a street, blank text or null. containsSpecialChars flags # but accepts commas and
 * hyphens.
 */
package app.format;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The address checks of the profile's address screen. */
public class PoBoxDetectorTest {

    private final PoBoxDetector detector = new PoBoxDetector();

    @Test
    public void poBoxesAreFoundInAnySpellingAndStreetsPass() {
        assertTrue(detector.containsPoBox("PO Box 12"));
        assertTrue(detector.containsPoBox("p.o. 77"));
        assertTrue(detector.containsPoBox("12 Main St PMB 4"));
        assertFalse(detector.containsPoBox("12 Main Street"));
        assertFalse(detector.containsPoBox("  "));
        assertFalse(detector.containsPoBox(null));
    }

    @Test
    public void specialCharactersAreFound() {
        assertTrue(detector.containsSpecialChars("Apt #4"));
        assertFalse(detector.containsSpecialChars("Apt 4, Unit B-2"));
    }
}
