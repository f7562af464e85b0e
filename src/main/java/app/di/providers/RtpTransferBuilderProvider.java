/*
 * Factory that returns the review callbacks held by a transfer module, read through getBuilder()
 * on each get(). If the module was constructed with null callbacks, Dagger's provides check throws
 * NullPointerException when they are requested.
 */
package app.di.providers;

import app.di.providers.RtpTransferInjector.RtpTransferModule;
import app.transfer2.ZelleReviewView.ZelleReviewCallbacks;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RtpTransferBuilderProvider implements Factory<ZelleReviewCallbacks> {
  private final RtpTransferModule module;

  public RtpTransferBuilderProvider(RtpTransferModule module) {
    this.module = module;
  }

  @Override
  public ZelleReviewCallbacks get() {
    return provideBuilder(module);
  }

  public static RtpTransferBuilderProvider create(RtpTransferModule module) {
    return new RtpTransferBuilderProvider(module);
  }

  public static ZelleReviewCallbacks provideBuilder(RtpTransferModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getBuilder());
  }
}
