package model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The early-withdrawal form of a CD (written from its callers: app.cd.management.EarlyWithdrawalPresenter
 * fills it as the customer picks the payout; it travels to the confirmation screen as the parcel
 * "EARLY_WITHDRAWAL_DATA"). The amounts are the formatted texts the screen shows; a transfer account
 * id of "-1" marks a check mailed to [mailingAddress].
 */
@Parcelize
class EarlyWithdrawalData(
    var transferAccountId: String? = null,
    var accountNumber: String? = null,
    var disbursementOption: String? = null,
    var amount: String? = null,
    var difference: String? = null,
    var interest: String? = null,
    var mailingAddress: String? = null
) : Parcelable
