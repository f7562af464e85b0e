/*
 * Assigns the factory's resources field directly through same-package access, outside component
 * injection.
 */
package app.home;

import android.content.res.Resources;

public final class ResourcesInjector {
    public static void inject(OptionOrderFactory optionOrderFactory, Resources resources) {
        optionOrderFactory.resources = resources;
    }
}
