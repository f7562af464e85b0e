package app.enroll.model

/**
 * Kind of a Zelle token, with the name the service uses for it (compared without regard to case).
 */
enum class TokenType(val value: String) {
    EMAIL("Email"),
    PHONE("Phone"),
    ACCOUNT("Account")
}
