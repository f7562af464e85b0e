/*
 * Enrollment row for an ineligible token; uses view type 4.
 */
package app.enroll.token

import app.enroll.model.Token

data class TokenIneligible(private val item: Token) : EnrollmentItem(item, 4)
