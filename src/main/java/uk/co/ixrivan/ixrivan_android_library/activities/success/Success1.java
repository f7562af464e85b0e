/*
 * Concrete activity with no code of its own; everything comes from SuccessBase.
 */
package uk.co.ixrivan.ixrivan_android_library.activities.success;

import uk.co.ixrivan.mobilesdk.SuccessBase;

public class Success1 extends SuccessBase {
}
