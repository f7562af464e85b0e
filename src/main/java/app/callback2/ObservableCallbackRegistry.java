/*
 * Marker extension of CallbackRegistry that adds no methods of its own.
 */
package app.callback2;

public interface ObservableCallbackRegistry extends CallbackRegistry {
}
