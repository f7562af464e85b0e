/*
 * Declares an empty final class with no members.
 */
package app.bank.data;

public final class Placeholder {
}
