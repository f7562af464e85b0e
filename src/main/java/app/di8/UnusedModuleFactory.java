/*
 * Empty final class with no members.
 */
package app.di8;

public final class UnusedModuleFactory {
}
