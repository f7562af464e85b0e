/*
 * Single-method contract: invoke reports whether some feature flag is on.
 */
package plaid;

public interface FeatureFlag {
  public abstract boolean invoke();
}
