package app.oblanex.service;

import dagger.Lazy;
import dagger.internal.Preconditions;

/**
 * A thread-safe, memoizing {@link Lazy} provider.
 */
public final class DoubleCheck<T> implements Provider2<T>, Lazy<T> {

  /**
   * A sentinel distinct from every value, so a provider that returns null is still memoized.
   */
  private static final Object UNINITIALIZED = new Object();

  /**
   * Cleared after the first successful get so the factory can be collected.
   */
  private volatile Provider2<T> factory;
  private volatile Object instance = UNINITIALIZED;

  private DoubleCheck(Provider2<T> factory) {
    this.factory = factory;
  }

  /**
   * Wraps the given provider in a {@link DoubleCheck}
   * or returns the instance if it is already a {@link DoubleCheck}.
   */
  public static <P extends Provider2<T>, T> Provider2<T> of(P provider) {
    Preconditions.checkNotNull(provider);
    // Avoids wrapping twice, which would add a lock layer without changing behaviour.
    if (provider instanceof DoubleCheck) {
      return provider;
    }
    return new DoubleCheck<T>(provider);
  }

  /**
   * Wraps the given delegate provider in a {@link DoubleCheck} that memoizes its value and
   * returns it as a Lazy.
   * <p>
   * If the given delegate is already a Lazy provider it is returned directly.
   */
  public static <P extends Provider2<T>, T> Lazy<T> asReferenceProvider(P delegate) {
    // A delegate that is already Lazy is returned unwrapped, and the null check is skipped,
    // because instanceof is false for null.
    if (delegate instanceof Lazy) {
      return (Lazy<T>) delegate;
    }
    Preconditions.checkNotNull(delegate);
    return new DoubleCheck<T>(delegate);
  }

  /**
   * The instance, with locking.
   */
  @Override
  public T get() {
    // First read without the lock; once initialized, callers never synchronize.
    Object result = instance;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        // Read again under the lock, because another thread may have finished initializing between
        // the two checks.
        result = instance;
        if (result == UNINITIALIZED) {
          // A factory that calls back into this provider recursively can set instance before this
          // call returns.
          result = factory.get();

          /* Get the current instance and test to see if the call to provider.get() also updated the
           * instance.
           */
          Object currentInstance = instance;

          /*
           * If the field's value is already set to a different reference, the provider was
           * invoked recursively and returned different results.
           */
          if (currentInstance != UNINITIALIZED && currentInstance != result) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning "
                + "different results: " + currentInstance + " & " + result + ". This is likely "
                + "due to a circular dependency.");
          }

          // Written only after the recursion check, so the first stored value is never replaced by
          // a different one.
          instance = result;

          /* Null out the reference to the provider. We are never going to need it again, so we
           * can make it eligible to GC.
           */
          factory = null;
        }
      }
    }
    return (T) result;
  }
}
