/*
 * Instrumentation test case that sets up the base Application class for testing.
 */
package uk.co.ixrivan.ixrivan_android_library.test;

import android.app.Application;
import android.test.ApplicationTestCase;

public class ApplicationTest extends ApplicationTestCase<Application> {
    public ApplicationTest() {
        super(Application.class);
    }
}
