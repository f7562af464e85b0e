/*
 * Concrete activity reusing Success2's lifecycle reporting and Monitor attachment unchanged.
 */
package uk.co.ixrivan.ixrivan_android_library.activities.success;

public class Success4 extends Success2 {
}
