package booster

import com.dralevan.velrerio.ui.booster.common.domain.model.Booster

/**
 * The surprise-savings manage screen's presenter, as its fragment drives it (written from
 * its callers and its implementation).
 */
interface BoosterPresenter {
    fun start()
    fun stop()
    fun showConfirmation(confirmation: String)
    fun onAddFenroTixClicked()
    fun onBoosterSelectedHandler(booster: Booster)
    fun onBoosterInfoClicked()
}
