/*
 * Empty class with no members; it adds nothing to the wiring shown.
 */
package app.di14;

public final class ApiComponentModule {}
