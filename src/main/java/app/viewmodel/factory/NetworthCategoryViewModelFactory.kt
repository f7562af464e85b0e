package app.viewmodel.factory

import app.wealth.viewmodel.NetworthCategoryViewModel
import com.dralevan.wealth.data.enums.networth.NetWorthGroupType

/**
 * Builds the net worth category view model for one group of accounts.
 */
fun interface NetworthCategoryViewModelFactory {
    fun create(typeGroup: NetWorthGroupType): NetworthCategoryViewModel
}
