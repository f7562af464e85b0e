/*
 * Abstract SuccessBase subclass without members, usable only through a subclass.
 */
package uk.co.ixrivan.ixrivan_android_library.activities.success;

import uk.co.ixrivan.mobilesdk.SuccessBase;

public abstract class Success5 extends SuccessBase {
}
