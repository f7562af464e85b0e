/*
 * Builds a SelectedAccountHolder on each get() by pulling a PopManager from its provider and
 * passing it to the module's providePopController. The static create and providePopController let
 * component code build it or call the module without holding a factory instance.
 */
package app.zelle2;

import app.auth3.PopManager;
import app.selection.SelectedAccountHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the selected-account holder, built by PopModule2 around the PopManager.
 */
public final class SelectedAccountHolderFactory implements Factory<SelectedAccountHolder> {
  private final PopModule2 module;

  /**
   * Queried once per get(), so whether every holder shares one PopManager depends on how this
   * provider is scoped.
   */
  private final Provider<PopManager> popManagerProvider;

  public SelectedAccountHolderFactory(PopModule2 module, Provider<PopManager> popManagerProvider) {
    this.module = module;
    this.popManagerProvider = popManagerProvider;
  }

  public static SelectedAccountHolderFactory create(PopModule2 module,
      Provider<PopManager> popManagerProvider) {
    return new SelectedAccountHolderFactory(module, popManagerProvider);
  }

  public static SelectedAccountHolder providePopController(PopModule2 module, PopManager popManager) {
    return Preconditions.checkNotNullFromProvides(module.providePopController(popManager));
  }

  @Override
  public SelectedAccountHolder get() {
    return providePopController(module, popManagerProvider.get());
  }
}
