/*
 * Supplies an InsightsFacade from ServicesModule.INSTANCE.provideConfigProvider() and rejects null
 * with NullPointerException. It holds no state, so one shared instance from the holder class
 * serves every getInstance call.
 */
package di.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.di.InsightsFacade;

public final class ProvideInsightsFacadeFactory implements Factory<InsightsFacade> {
    public static ProvideInsightsFacadeFactory getInstance() {
        return ProvideInsightsFacadeFactory.SingletonHolder.INSTANCE;
    }

    public static InsightsFacade provideInsightsFacade() {
        return Preconditions.checkNotNullFromProvides(ServicesModule.INSTANCE.provideConfigProvider());
    }

    @Override
    public InsightsFacade get() {
        return provideInsightsFacade();
    }

    private static final class SingletonHolder {
        private static final ProvideInsightsFacadeFactory INSTANCE = new ProvideInsightsFacadeFactory();
    }
}
