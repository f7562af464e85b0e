/*
 * Holds the choices made on the surprise savings enrollment screen. The presenter fills in account
 * and bucket, then turns the model into the disclaimer model when the user moves on.
 */
package app.savings.surprise

import account5.Account
import account5.UiBucket
import app.view.FenroTixDisclaimerModel
import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTypeId

data class AddFenroTixModel(
        val boosterType: BoosterTypeId,
        val hasBuckets: Boolean,
        var account: Account? = null,
        var bucket: UiBucket? = null) {

    /**
     * Throws NullPointerException if account or bucket is still null. The presenter enables Next
     * only once both are set.
     */
    fun toModel(): FenroTixDisclaimerModel =
            FenroTixDisclaimerModel(boosterType, hasBuckets, account!!, bucket!!)
}
