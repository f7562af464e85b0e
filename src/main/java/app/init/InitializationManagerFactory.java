/*
 * A dependency-injection factory that builds AsyncInitializerImpl instances from a FaceInitializer
 * provider; of is a static shorthand for the constructor.
 */
package app.init;

import dagger.internal.Factory;

import javax.inject.Provider;

import face.FaceInitializer;

public final class InitializationManagerFactory implements Factory<AsyncInitializerImpl> {

  private final Provider<FaceInitializer> faceInitializerProvider;

  public InitializationManagerFactory(Provider<FaceInitializer> faceInitializerProvider) {
    this.faceInitializerProvider = faceInitializerProvider;
  }

  public static InitializationManagerFactory of(Provider<FaceInitializer> faceInitializerProvider) {
    return new InitializationManagerFactory(faceInitializerProvider);
  }

  @Override
  public AsyncInitializerImpl get() {
    // The provider is queried on every get, so each call builds a separate AsyncInitializerImpl
    // around whatever FaceInitializer the provider returns.
    return new AsyncInitializerImpl(faceInitializerProvider.get());
  }
}
