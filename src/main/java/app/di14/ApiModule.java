/*
 * Empty class with no members; it supplies nothing to the code shown.
 */
package app.di14;

public final class ApiModule {
}
