/*
 * Stateless Dagger factory for a configuration String taken from the module's companion object,
 * with a null check on each call.
 */
package app.di11;

public final class ConfigStringFactory implements dagger.internal.Factory<String> {

    /**
     * The lazy holder shares one factory instance, built thread-safely on the first create().
     */
    private static final class InstanceHolder {
        private static final ConfigStringFactory instance = new ConfigStringFactory();
    }

    public static ConfigStringFactory create() {
        return InstanceHolder.instance;
    }

    public static String provideConfigString() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(VelreRioModule.Companion.provideConfigString());
    }

    @Override
    public String get() {
        return provideConfigString();
    }
}
