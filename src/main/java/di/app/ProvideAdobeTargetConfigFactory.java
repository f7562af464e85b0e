/*
 * Supplies the tracking target configuration from ManagerModule.INSTANCE.provideAnalyticsManager()
 * and throws NullPointerException on null. It holds no state, so one shared instance, built when
 * the holder class first loads, serves every getInstance call.
 */
package di.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.tracking2.AdobeTargetConfig;

public final class ProvideAdobeTargetConfigFactory implements Factory<AdobeTargetConfig> {
    public static ProvideAdobeTargetConfigFactory getInstance() {
        return ProvideAdobeTargetConfigFactory.SingletonHolder.INSTANCE;
    }

    public static AdobeTargetConfig provideAdobeTargetConfig() {
        return Preconditions.checkNotNullFromProvides(ManagerModule.INSTANCE.provideAnalyticsManager());
    }

    @Override
    public AdobeTargetConfig get() {
        return provideAdobeTargetConfig();
    }

    private static final class SingletonHolder {
        private static final ProvideAdobeTargetConfigFactory INSTANCE = new ProvideAdobeTargetConfigFactory();
    }
}
