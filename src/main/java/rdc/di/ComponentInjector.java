/*
 * Assigns an InjectedFragment's component provider directly, without going through AppComponent
 * injection.
 */
package rdc.di;

public final class ComponentInjector {
    public ComponentInjector() {
    }

    public static void injectProvider(InjectedFragment fragment, RdcComponentProvider provider) {
        fragment.componentProvider = provider;
    }
}
