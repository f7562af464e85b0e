/*
 * Single check that callers query to decide whether a feature is on.
 */
package state.flag;

public interface FeatureToggle {
    boolean isEnabled();
}
