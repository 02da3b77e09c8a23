package di.singleton;

import vu.Provider;

/**
 * A {@link vu.Provider} implementation that memoizes the result returned from a delegate provider.
 */
public final class DoubleCheck implements Provider {
  /**
   * Sentinel for "not yet computed". It is compared by identity, so a null result from the
   * provider is still cached.
   */
  public static final Object UNINITIALIZED = new Object();

  public volatile Provider provider;
  public volatile Object instance;

  @Override
  public Object get() {
    // A single volatile read serves the fast path once a value is stored.
    Object result = this.instance;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = this.instance;
        if (result == UNINITIALIZED) {
          result = this.provider.get();
          // Re-read after get(), because a recursive call on this same instance may already have
          // stored a value.
          Object currentInstance = this.instance;
          if (currentInstance != UNINITIALIZED && currentInstance != result) {
            throw new IllegalStateException(
                "Scoped provider was invoked recursively returning "
                    + "different results: "
                    + currentInstance
                    + " & "
                    + result
                    + ". This is likely due to a circular dependency.");
          }
          // The instance is stored before the provider is cleared, so a thread that finds the
          // sentinel always still has a provider to call.
          this.instance = result;
          /* Null out the reference to the provider. */
          this.provider = null;
        }
      }
    }
    return result;
  }

  /**
   * Returns a memoizing provider which delegates to {@code provider}; a provider that is already
   * a {@code DoubleCheck} is returned unchanged.
   *
   * @return {@link vu.Provider}
   */
  public static Provider wrap(Provider provider) {
    // Skips re-wrapping, so memoization is never layered twice.
    if (provider instanceof DoubleCheck) {
      return provider;
    }

    DoubleCheck singleton = new DoubleCheck();
    singleton.instance = UNINITIALIZED;
    singleton.provider = provider;
    return singleton;
  }
}
