/*
 * Holds the primary token and its optional account, shown by AccountPrimaryViewHolder as view type
 * 2.
 */
package app.profile.token

import app.enroll.model.Token
import app.payments.model.Account2 as Account

data class ProfileAccountPrimary(
        val token: Token,
        val account: Account?
) : ProfileItem(2)
