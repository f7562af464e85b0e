/*
 * Final class with no members, so its instances carry no state.
 */
package app.callback;

public final class EmptyHolder {
}
