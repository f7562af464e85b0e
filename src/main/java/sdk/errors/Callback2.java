/*
 * Generic marker interface with no methods; only its type parameters are declared.
 */
package sdk.errors;

public interface Callback2<T, E extends Throwable> {
}
