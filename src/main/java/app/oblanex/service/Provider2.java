/*
 * Supplies a value on request; DelegateFactory and DoubleCheck implement it.
 */
package app.oblanex.service;

public interface Provider2<T>
{
  T get();
}
