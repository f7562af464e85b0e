/*
 * Empty final class with no fields, methods or constructors declared.
 */
package app.di8;

public final class AccountModuleStub {
}
