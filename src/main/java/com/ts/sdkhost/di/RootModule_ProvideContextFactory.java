/*
 * Adapts RootModule.provideContext to a Provider: get() returns the module's stored Context after
 * a null check.
 */
package com.ts.sdkhost.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

public final class RootModule_ProvideContextFactory implements Factory<Context>
{
    private final RootModule module;

    public RootModule_ProvideContextFactory(RootModule moduleParam)
    {

        module = moduleParam;
    }

    public static RootModule_ProvideContextFactory create(RootModule moduleParam)
    {
        return new RootModule_ProvideContextFactory(moduleParam);
    }

    public static Context provideContext(RootModule instance)
    {
        // A RootModule built with a null Context makes this throw NullPointerException on first
        // use.
        return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Context get()
    {
        return provideContext(module);
    }
}
