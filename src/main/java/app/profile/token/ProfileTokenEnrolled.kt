/*
 * Pairs an enrolled token with its optional account; EnrolledViewHolder shows it as view type 3.
 */
package app.profile.token

import app.enroll.model.Token
import app.payments.model.Account2 as Account

data class ProfileTokenEnrolled(
        val token: Token,
        val account: Account?
) : ProfileItem(3)
