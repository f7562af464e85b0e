package rdc.di;

import app.base.BaseComponentHost;
import app.di8.AppComponent;

import javax.inject.Inject;

/**
 * Host that owns the shared RdcComponent through RdcComponentProvider.
 */
public abstract class InjectedFragment extends BaseComponentHost<RdcComponent> {

    @Inject
    protected RdcComponentProvider componentProvider;
    private boolean initialized = false;

    @Override
    protected void onInject(AppComponent componentBuilder) {
        // Injection must come first; componentProvider is null until it runs.
        componentBuilder.inject(this);
        componentProvider.initComponent(this);
    }

    /**
     * Clears any earlier component once per instance, so the next onInject builds a new one.
     */
    public void injectOnce() {
        if (!initialized) {
            componentProvider.clearComponent();
            initialized = true;
        }
    }


    @Override
    public RdcComponent getComponent() {
        return componentProvider.getComponent();
    }
}
