/*
 * An empty final class with no fields, methods or behaviour.
 */
package wealth;

public final class WealthBindingModule {
}
