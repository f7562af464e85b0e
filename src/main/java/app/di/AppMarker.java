/*
 * Empty final class with no members, state or behaviour.
 */
package app.di;

public final class AppMarker {
}
