/*
 * Host fragment base that gets a shared RdcComponentProvider by injection and exposes its
 * RdcComponent to child screens. On injection the provider field is filled first, and then the
 * provider builds a component for this fragment if none is cached.
 */
package rdc.di;

import app.base.BaseComponentHost;
import app.deposit3.DepositFragment;
import app.di8.AppComponent;

import javax.inject.Inject;

public abstract class InjectedFragment extends BaseComponentHost<RdcComponent> {

    @Inject
    protected RdcComponentProvider componentProvider;
    private boolean initialized = false;

    @Override
    protected void onInject(AppComponent componentBuilder) {
        componentBuilder.inject(this);
        // Must follow inject, because componentProvider is null until then; an already cached
        // component is kept, even one built for an earlier fragment.
        componentProvider.initComponent(this);
    }

    public void injectOnce() {
        if (!initialized) {
            // The first call drops the cached component so the next initComponent builds a new
            // one; later calls do nothing.
            componentProvider.clearComponent();
            initialized = true;
        }
    }

    /**
     * Shows the screen that the analytics name stands for ("Deposits Landing": the deposit screen).
     */
    public void showScreen(String screenName, boolean addToBackStack) {
        switch (screenName) {
            case "Deposits Landing":
                showFragment(DepositFragment.newInstance(), addToBackStack);
                break;
            default:
                // Any other name, including a different letter case, throws.
                throw new IllegalArgumentException("Unknown screen: " + screenName);
        }
    }

    @Override
    public RdcComponent getComponent() {
        return componentProvider.getComponent();
    }
}
