package faceserver;

import android.content.Context;

import com.ts.common.internal.core.external_authenticators.face.cognitec.ContextBinder;
import com.ts.common.internal.core.external_authenticators.face.cognitec.FaceDriverManager;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a new FaceDriverManager on every get and gives it the Context it is injected with.
 */
public final class FaceDriverManagerFactory implements Factory<FaceDriverManager> {
  private final Provider<Context> contextProvider;

  public FaceDriverManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FaceDriverManager get() {
    FaceDriverManager instance = new FaceDriverManager();
    ContextBinder.setContext(instance, contextProvider.get());
    return instance;
  }

  public static FaceDriverManagerFactory create(Provider<Context> contextProvider) {
    return new FaceDriverManagerFactory(contextProvider);
  }
}
