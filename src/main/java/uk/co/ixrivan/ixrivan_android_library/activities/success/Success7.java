/*
 * Concrete activity instantiating the abstract Success5 without adding any behaviour.
 */
package uk.co.ixrivan.ixrivan_android_library.activities.success;

public class Success7 extends Success5 {

}
