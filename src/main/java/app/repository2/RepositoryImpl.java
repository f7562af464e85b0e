/*
 * Exposes a SessionHandler by forwarding to the AppComponent it wraps. The constructor is private,
 * so instances come only from builder().withSource, which rejects a null component. getRepository
 * reads delegate.getNetworkConfig() on each call and throws if that returns null.
 */
package app.repository2;

import dagger.internal.Preconditions;
import app.di2.AppComponent;
import app.user.SessionHandler;

public final class RepositoryImpl implements RepositoryProvider {

    private final AppComponent delegate;

    private RepositoryImpl(AppComponent appComponent) {
        delegate = appComponent;
    }

    public static RepositoryProvider.RepositoryBuilder builder() {
        return new RepositoryImplBuilder();
    }

    @Override
    public SessionHandler getRepository() {
        return Preconditions.checkNotNullFromComponent(delegate.getNetworkConfig());
    }

    private static final class RepositoryImplBuilder
            implements RepositoryProvider.RepositoryBuilder {

        @Override
        public RepositoryProvider withSource(AppComponent appComponent) {
            Preconditions.checkNotNull(appComponent);
            return new RepositoryImpl(appComponent);
        }
    }
}
