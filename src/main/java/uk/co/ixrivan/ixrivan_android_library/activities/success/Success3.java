/*
 * Concrete activity adding nothing to Success1, a plain SuccessBase subclass.
 */
package uk.co.ixrivan.ixrivan_android_library.activities.success;

public class Success3 extends Success1 {
}
