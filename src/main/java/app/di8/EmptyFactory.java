/*
 * Declares a final class with no members of its own.
 */
package app.di8;

public final class EmptyFactory {
}
