/*
 * Holds one lazily built RdcComponent. initComponent builds it from AppComponent with a new
 * RdcModule for the given fragment, but only when none is cached. getComponent returns it, or
 * null, and clearComponent forces a rebuild on the next initComponent.
 */
package rdc.di;

import app.di8.AppComponent;

public class RdcComponentProvider {
    private final AppComponent componentBuilder;
    private RdcComponent component;

    public RdcComponentProvider(AppComponent componentBuilder) {
        this.componentBuilder = componentBuilder;
    }


    public void clearComponent() {
        component = null;
    }

    public RdcComponent getComponent() {
        return component;
    }

    public void initComponent(InjectedFragment fragment) {
        if (component == null)
            component = componentBuilder.rdcComponent(new RdcModule(fragment));
    }
}
