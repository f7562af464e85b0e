/*
 * Supplies InvestPreferences from ManagerModule.INSTANCE.provideAccountStore() and rejects null
 * with NullPointerException. It holds no state, so one shared instance, created when the holder
 * class first loads, serves every getInstance call.
 */
package di.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.invest.InvestPreferences;

public final class ProvideInvestPreferencesFactory implements Factory<InvestPreferences> {
    public static ProvideInvestPreferencesFactory getInstance() {
        return ProvideInvestPreferencesFactory.SingletonHolder.INSTANCE;
    }

    public static InvestPreferences provideInvestPreferences() {
        return Preconditions.checkNotNullFromProvides(ManagerModule.INSTANCE.provideAccountStore());
    }

    @Override
    public InvestPreferences get() {
        return provideInvestPreferences();
    }

    private static final class SingletonHolder {
        private static final ProvideInvestPreferencesFactory INSTANCE = new ProvideInvestPreferencesFactory();
    }
}
