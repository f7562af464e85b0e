package app.resources.factory;

import android.content.res.Resources;

/**
 * The app's Resources, as ResourcesFactory hands them to injection sites.
 */
public final class AppResources {
    private final Resources resources;

    public AppResources(Resources resources) {
        this.resources = resources;
    }

    public Resources getResources() {
        return resources;
    }
}
