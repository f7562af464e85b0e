/*
 * Display state whose two flags default to false and whose boosters default to null.
 */
package app.presentation

import com.dralevan.velrerio.ui.booster.common.domain.model.Booster

data class ZalveNixDisplay(
    private val showBuckets: Boolean = false,
    private val boosters: List<Booster>? = null,
    private var isConfirmationNewRoundUpAdded: Boolean = false
)
