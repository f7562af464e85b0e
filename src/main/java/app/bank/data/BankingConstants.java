/*
 * Declares an empty final class in this package with no members.
 */
package app.bank.data;

public final class BankingConstants {}
