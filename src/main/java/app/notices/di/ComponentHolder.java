package app.notices.di;

import app.di8.AppComponent;

/**
 * Lazily builds and keeps the notices component factory.
 */
public class ComponentHolder {

    private final AppComponent builder;

    private ComponentFactory component;

    public ComponentHolder(AppComponent builder) {
        this.builder = builder;
    }

    /**
     * After clear, getComponent returns null until ensureComponent runs again.
     */
    public void clear() {
        component = null;
    }

    public ComponentFactory getComponent() {
        // Returns null before ensureComponent or after clear.
        return component;
    }

    public void ensureComponent() {
        // Builds only once. Later calls keep the existing factory until clear.
        if (component == null) {
            //build the component if not already built
            component = builder.componentFactory(new DependencyModule());
        }
        //If already built don't rebuild.
    }
}
