/*
 * Empty final class in the insights package; it declares no members.
 */
package app.insights;

public final class Placeholder {
}
