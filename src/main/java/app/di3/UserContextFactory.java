/*
 * Provides a PopManager from TransferModule.providePopManager on every get() and keeps no
 * instance; a null module result throws NullPointerException. AppComponentImpl passes it to both
 * transfer submission use cases.
 */
package app.di3;

import app.auth3.PopManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UserContextFactory implements Factory<PopManager> {
  private final TransferModule module;

  public UserContextFactory(TransferModule module) {
    this.module = module;
  }

  @Override
  public PopManager get() {
    return provideUserContext(module);
  }

  public static UserContextFactory create(TransferModule module) {
    return new UserContextFactory(module);
  }

  public static PopManager provideUserContext(TransferModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePopManager());
  }
}
