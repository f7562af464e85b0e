/*
 * Immutable display state whose flags default to false and whose booster list defaults to empty.
 */
package app.presentation

import com.dralevan.velrerio.ui.booster.common.domain.model.Booster

data class ManageZalveNixDisplayModel(
    val showBuckets: Boolean = false,
    val boosters: List<Booster> = emptyList(),
    val hasCheckingAccounts: Boolean = false
)
