/*
 * Wraps a Token as an EnrollmentItem, passing 5 as the second argument.
 */
package app.enroll.token

import app.enroll.model.Token

data class TokenRestricted(private val item: Token) : EnrollmentItem(item, 5)
