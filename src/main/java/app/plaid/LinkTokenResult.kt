package app.plaid

/**
 * A Plaid link token for opening Link, with its expiration as the server gave it.
 */
data class LinkTokenResult(val linkToken: String, val expiration: String)
