/*
 * Adapts RootModule.provideCameraCharacteristicsProvider to a Provider; it has no dependencies, so
 * get() just calls the module and rejects null. Each get() builds a new object, so the component
 * caches it with DoubleCheck.
 */
package com.ts.sdkhost.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import camera.CameraCharacteristicsProvider;

public final class RootModule_ProvideCameraCharacteristicsProviderFactory implements Factory<CameraCharacteristicsProvider>
{
    private final RootModule module;

    public RootModule_ProvideCameraCharacteristicsProviderFactory(RootModule moduleParam)
    {

        module = moduleParam;
    }

    public static RootModule_ProvideCameraCharacteristicsProviderFactory create(RootModule moduleParam)
    {
        return new RootModule_ProvideCameraCharacteristicsProviderFactory(moduleParam);
    }

    public static CameraCharacteristicsProvider provideCameraCharacteristicsProvider(RootModule instance)
    {
        // Throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(instance.provideCameraCharacteristicsProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CameraCharacteristicsProvider get()
    {
        return provideCameraCharacteristicsProvider(module);
    }
}
