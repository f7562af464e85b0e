package app.model

/**
 * One row of an account's details list; each subclass is one kind of row, shown by its own
 * adapter delegate.
 */
abstract class AccountRow
