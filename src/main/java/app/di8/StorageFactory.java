/*
 * Supplies a ZelleErrorParser by passing an Android Context to ZelleModule.provideZelleNotifier
 * and rejecting a null result.
 */
package app.di8;

import dagger.internal.Preconditions;

import android.content.Context;

import app.zelle.core.ZelleErrorParser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StorageFactory implements Factory<ZelleErrorParser> {
  private final ZelleModule module;

  private final Provider<Context> context;

  public StorageFactory(ZelleModule module, Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  public static StorageFactory create(ZelleModule module, Provider<Context> context) {
    return new StorageFactory(module, context);
  }

  public static ZelleErrorParser provideStorage(ZelleModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideZelleNotifier(context));
  }

  @Override
  public ZelleErrorParser get() {
    // The Context is resolved on each call, so a new parser is built every time unless the module
    // reuses one.
    return provideStorage(module, context.get());
  }
}
