/*
 * Exposes the network dependencies through a single getter.
 */
package app.di;

/**
 * Component dependencies.
 */
public interface AppDependencies {
    NetworkDependencies getNetworkDependencies();
}
