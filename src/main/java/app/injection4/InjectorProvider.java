package app.injection4;

/**
 * Provides the dagger injector.
 */
public interface InjectorProvider {
    /**
     * Returns a reference to the dagger injector
     *
     * @return the dagger injector
     */
    dagger.android.AndroidInjector<Object> getInjector();
}
