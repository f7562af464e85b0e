/*
 * Caches a ComponentProvider built from the AppComponent with a fresh HelperModule. Call
 * ensureComponent before getComponent, because getComponent returns null until then and again
 * after clearCache.
 */
package app.di.screen;

import app.di8.AppComponent;

public class LazyComponentHolder {
    private final AppComponent componentProvider;
    private ComponentProvider cachedComponent;

    public LazyComponentHolder(AppComponent provider) {
        this.componentProvider = provider;
    }

    public void clearCache() {
        cachedComponent = null;
    }

    public ComponentProvider getComponent() {
        return cachedComponent;
    }

    // Builds the component only once until the cache is cleared.
    public void ensureComponent() {
        if (cachedComponent == null) {
            cachedComponent = componentProvider.componentProvider(new HelperModule());
        }
    }
}
