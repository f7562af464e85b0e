/*
 * Empty final class with no fields or methods, so instances differ only by identity.
 */
package app.spans;

public final class EmptyMarker {
}
