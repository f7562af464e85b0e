/*
 * Wraps SystemServiceModule.provideContentResolver in a Factory built from the module and a
 * Context provider. Each get() draws a Context, lets the module return
 * context.getContentResolver() and throws NullPointerException if that is null.
 */
package app.collector.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a ContentResolver through SystemServiceModule.provideContentResolver, asking the module on every get().
 */
public final class ContentResolverFactory implements Factory<android.content.ContentResolver> {
  private final SystemServiceModule module;

  private final Provider<Context> contextProvider;

  public ContentResolverFactory(SystemServiceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public android.content.ContentResolver get() {
    // No result is kept between calls: each get() asks contextProvider and the module again, so
    // two calls may return resolvers of different Contexts.
    return proxyProvideContentResolver(module, contextProvider.get());
  }

  public static ContentResolverFactory create(SystemServiceModule module, Provider<Context> contextProvider) {
    return new ContentResolverFactory(module, contextProvider);
  }

  public static android.content.ContentResolver proxyProvideContentResolver(SystemServiceModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideContentResolver(context));
  }
}
