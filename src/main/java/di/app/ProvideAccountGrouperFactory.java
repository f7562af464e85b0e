/*
 * Supplies an AccountGrouper from ServicesModule.INSTANCE.provideFormsRepository() and throws
 * NullPointerException if that yields null. The factory holds no state, so getInstance shares one
 * instance, created when the holder class first loads.
 */
package di.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import accounts.grouping.AccountGrouper;

public final class ProvideAccountGrouperFactory implements Factory<AccountGrouper> {
    public static ProvideAccountGrouperFactory getInstance() {
        return ProvideAccountGrouperFactory.SingletonHolder.INSTANCE;
    }

    public static AccountGrouper provideAccountGrouper() {
        return Preconditions.checkNotNullFromProvides(ServicesModule.INSTANCE.provideFormsRepository());
    }

    @Override
    public AccountGrouper get() {
        return provideAccountGrouper();
    }

    private static final class SingletonHolder {
        private static final ProvideAccountGrouperFactory INSTANCE = new ProvideAccountGrouperFactory();
    }
}
