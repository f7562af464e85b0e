/*
 * Dagger factory that builds a new SecureGlobalStorage on every get(), taking the context and
 * CryptoManager from their providers at that moment. Nothing is cached, so each call repeats the
 * constructor's migration check and data load.
 */
package storage;

import android.content.Context;

import app.crypto.CryptoManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory class for SecureGlobalStorage
 */
public final class SecureGlobalStorageFactory implements Factory<SecureGlobalStorage> {
  private final Provider<Context> contextProvider;
  private final Provider<CryptoManager> encryptorProvider;

  public SecureGlobalStorageFactory(Provider<Context> contextProvider, Provider<CryptoManager> encryptorProvider) {
    this.contextProvider = contextProvider;
    this.encryptorProvider = encryptorProvider;
  }

  /**
   * Static creation helper that gives the same result as calling the constructor.
   */
  public static SecureGlobalStorageFactory create(Provider<Context> contextProvider,
      Provider<CryptoManager> encryptorProvider) {
    return new SecureGlobalStorageFactory(contextProvider, encryptorProvider);
  }

  @Override public SecureGlobalStorage get() {
    return new SecureGlobalStorage(contextProvider.get(), encryptorProvider.get());
  }
}
