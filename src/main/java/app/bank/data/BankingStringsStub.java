/*
 * Empty final class with no members and no behavior.
 */
package app.bank.data;

public final class BankingStringsStub {}
