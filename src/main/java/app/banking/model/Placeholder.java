/*
 * Empty final class with no members, state or behavior.
 */
package app.banking.model;

public final class Placeholder {}
