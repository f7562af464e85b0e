package app.oblanex.service;

import dagger.internal.Preconditions;

/**
 * A {@link Provider2} whose delegate can be set later.
 */
public final class DelegateFactory<T> implements Provider2<T>
{
  /**
   * Written once by setDelegate; read by get, which throws until it is set.
   */
  private Provider2<T> delegate;

  /**
   * The delegate's value. Unavailable until {@link #setDelegate} is called.
   */
  @Override
  public T get() {
    if (delegate == null) {
      throw new IllegalStateException();
    }
    return delegate.get();
  }

  /**
   * Sets the delegated factory; throws if one was already set.
   */
  public static <T> void setDelegate(Provider2<T> delegateFactory, Provider2<T> delegate) {
    Preconditions.checkNotNull(delegate);
    // The cast throws ClassCastException if the given provider is not a DelegateFactory.
    DelegateFactory<T> asDelegateFactory = (DelegateFactory<T>) delegateFactory;
    // A second call throws, so the delegate can be bound only once.
    if (asDelegateFactory.delegate != null) {
      throw new IllegalStateException();
    }
    asDelegateFactory.delegate = delegate;
  }
}
