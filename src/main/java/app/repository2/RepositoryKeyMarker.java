/*
 * Empty final class with no fields or methods and no behavior.
 */
package app.repository2;

public final class RepositoryKeyMarker {
}
