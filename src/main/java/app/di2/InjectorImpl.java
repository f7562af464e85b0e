/*
 * Implements Injector by setting NoticeBottomSheetFragment's site catalyst, which
 * ServiceProviderFactory builds from an SdkInstanceProvider module. Callers get a Factory from
 * builder() and create the injector from an AppComponent.
 */
package app.di2;

import com.dralevan.MobileBanking.SdkInstanceProvider;
import com.dralevan.MobileBanking.ServiceProviderFactory;

import notice.NoticeBottomSheetFragment;

import dagger.internal.Preconditions;

public final class InjectorImpl implements Injector {

    private final SdkInstanceProvider module;

    private InjectorImpl(SdkInstanceProvider sdkInstance, AppComponent appComponent) {
        this.module = sdkInstance;
    }

    public static Factory builder() {
        return new FactoryImpl();
    }

    /**
     * Calls ServiceProviderFactory with this injector's module on every injection.
     */
    private NoticeBottomSheetFragment injectTarget(NoticeBottomSheetFragment instance) {
        instance.setSiteCatalyst(ServiceProviderFactory.provide(this.module));
        return instance;
    }

    @Override
    public void inject(NoticeBottomSheetFragment target) {
        injectTarget(target);
    }

    private static final class FactoryImpl implements Factory {
        @Override
        public Injector create(AppComponent appComponent) {
            // A null AppComponent throws here, before any injector exists; each created injector
            // gets its own new SdkInstanceProvider.
            Preconditions.checkNotNull(appComponent);
            return new InjectorImpl(new SdkInstanceProvider(), appComponent);
        }
    }
}
