package accounttype

/** The line of business of an account row: Kotlin callers name app.account.display.AccountKind AccountVariant. */
typealias AccountVariant = app.account.display.AccountKind
