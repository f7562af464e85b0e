/*
 * Supplies a new HelperImpl as the Helper on every call.
 */
package app.di.screen;

import helpers.Helper;
import helpers.HelperImpl;

public class HelperModule {
    Helper provideHelper() {
        return new HelperImpl();
    }
}
