/*
 * Pairs the primary token with its optional account; PrimaryViewHolder shows it as view type 1.
 */
package app.profile.token

import app.enroll.model.Token
import app.payments.model.Account2 as Account

data class ProfileTokenPrimary(
        val token: Token,
        val account: Account?
) : ProfileItem(1)
