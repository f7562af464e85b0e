/*
 * Concrete activity instantiating abstract Success6, inheriting all its ViewHelper hooks.
 */
package uk.co.ixrivan.ixrivan_android_library.activities.success;

public class Success8 extends Success6 {


}
