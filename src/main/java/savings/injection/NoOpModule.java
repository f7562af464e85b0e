/*
 * Empty class with no fields, methods or annotations.
 */
package savings.injection;

public final class NoOpModule {
}
