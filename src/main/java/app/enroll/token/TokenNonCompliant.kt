/*
 * Enrollment row for a non-compliant token; uses view type 2.
 */
package app.enroll.token

import app.enroll.model.Token

data class TokenNonCompliant(private val item: Token) : EnrollmentItem(item, 2)
