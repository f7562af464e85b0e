/*
 * Declares an empty final class with no fields or methods.
 */
package app.di8;

public final class UnusedModuleStubL1 {

}
