package app.navigation

import android.content.res.Resources
import app.galrotia.ZalveNixEnabledUseCase
import app.util3.AccountMasker
import com.dralevan.velrerio.R
import com.dralevan.velrerio.model.AccountType
import com.dralevan.velrerio.network.BoosterGroup
import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTypeId
import com.dralevan.velrerio.ui.booster.common.remote.model.BoosterResponse

object BoosterHelper {

    /**
     * Groups a list of boosters by category, including all required category IDs even if empty.
     * Categories with no boosters matching the filter become inactive groups; active groups come first.
     *
     * @param isRUPFeatureEnabledUseCase Use case to check if Round Ups feature is enabled
     * @param boosters Full list of booster responses
     * @param filter Predicate to determine which boosters to include in groups
     * @return List of BoosterGroup objects organized by category
     */
    fun groupBoosters(
        isRUPFeatureEnabledUseCase: ZalveNixEnabledUseCase,
        boosters: List<BoosterResponse>,
        filter: (BoosterResponse) -> Boolean
    ): List<BoosterGroup> {
        // Group order follows getBoosterTypes, and the comparator only moves active groups ahead
        // of inactive ones. Because sortedWith is stable, the type order holds within each half.
        return getBoosterTypes(isRUPFeatureEnabledUseCase)
            .map { categoryId ->
                val boostersForCategory = boosters
                    .filter { it.boosterType == categoryId.value }
                    .filter(filter)

                // A category whose filtered list is empty becomes an inactive group with no
                // boosters, so every type from getBoosterTypes always yields exactly one group.
                if (boostersForCategory.isEmpty()) BoosterGroup(categoryId, false) else BoosterGroup(
                    categoryId,
                    true,
                    boostersForCategory
                )

            }.sortedWith(ActiveBoosterComparator())
    }

    /**
     * Formats the available balance display text based on account type.
     *
     * @param resources Android resources for string localization
     * @param accountType The type of account (CMG vs others)
     * @param formattedBalance Pre-formatted balance string
     * @return Localized available balance string
     */
    fun formatAvailableBalance(
        resources: Resources,
        accountType: AccountType,
        formattedBalance: String
    ): String {
        return if (accountType == AccountType.CMG) {
            resources.getString(
                R.string.heloc_available_balance_value,
                formattedBalance
            )
        } else {
            resources.getString(R.string.available_balance_value, formattedBalance)
        }
    }

    /**
     * Formats the from account display label with account name and masked account number.
     * Falls back to the account type name if the nickname is null or blank.
     *
     * @param accountName Account nickname, may be null or blank
     * @param accountTypeName Fallback account type name
     * @param accountNumber Account number to be masked
     * @return The label, a space and the masked account number
     */
    fun formatLabelWithValue(
        accountName: String?,
        accountTypeName: String?,
        accountNumber: String?
    ): String {
        // A blank nickname falls back to the type name, even if that name is null or blank too.
        val label = if (accountName.isNullOrBlank()) accountTypeName else accountName
        // A null label becomes an empty string, so the result still starts with the separating
        // space. For example, a null name and type with number "1234" gives " " plus the masked
        // number.
        return "${label ?: ""} ${AccountMasker.maskAccountNumber(accountNumber)}"
    }

    /**
     * Normalizes DDA account type to CHECKING for display purposes.
     *
     * @param accountType The account type, may be null
     * @return Normalized account type where DDA becomes CHECKING, null becomes CHECKING
     */
    fun normalizeAccountType(accountType: AccountType?): AccountType =
        if (accountType == null || accountType == AccountType.DDA) {
            // Both null and DDA map to CHECKING, so callers never receive null or DDA.
            AccountType.CHECKING
        } else {
            accountType
        }

    fun getBoosterTypes(isRUPFeatureEnabledUseCase: ZalveNixEnabledUseCase): List<BoosterTypeId> {
        // ROUND_UPS is included only when the feature is enabled. Leaving it out also drops its
        // group, and any round-up boosters, from groupBoosters.
        return if (isRUPFeatureEnabledUseCase.isZalveNixEnabled()) {
            listOf(
                BoosterTypeId.RECURRING_TRANSFERS,
                BoosterTypeId.ROUND_UPS,
                BoosterTypeId.SURPRISE_SAVINGS
            )
        } else {
            listOf(
                BoosterTypeId.RECURRING_TRANSFERS,
                BoosterTypeId.SURPRISE_SAVINGS
            )
        }
    }

    /** Sorts active groups before inactive ones. */
    class ActiveBoosterComparator<T> : Comparator<T> {
        /**
         * Negating isActive makes false sort before true, so active groups come first. Casting to
         * BoosterGroup throws for any other element type.
         */
        override fun compare(o1: T, o2: T): Int =
            compareValues(!(o1 as BoosterGroup).isActive, !(o2 as BoosterGroup).isActive)
    }
}
