/*
 * Converts network responses for buckets, boosters, accounts, deposits and growth charts into UI
 * models, and converts UI models back into request bodies. Most functions are standalone extension
 * mappers. Several `when` tables turn category ids, booster type ids, deposit types and
 * frequencies into drawable, string or color resource ids, returning 0 or a fallback resource for
 * unmatched values. toLandingState is the composite entry point: it maps each bucket through
 * toBucketBoosterState (which calls toBucketItem), maps booster groups through toBoosterGroupItem
 * and builds the performance chart with toGrowthChartState. Functions that produce text take
 * Android Resources, and no state is kept between calls.
 */
package account5

import accounts.model.AccountInfo
import android.content.res.Resources
import app.booster2.getBoosterDescription
import app.booster2.getBoosterIconRes
import app.booster2.getBoosterTitle
import app.savings.bucket2.LandingBucket
import category.BucketCategory
import account5.BucketCategory as BucketCategoryItem
import com.dralevan.api.velrerio.buckets.remote.model.CreditSettingsRuleRemoteModel
import com.dralevan.api.velrerio.buckets.remote.model.DebitSettingsRuleRemoteModel
import com.dralevan.api.velrerio.buckets.remote.model.request.CreateBucketRequest
import com.dralevan.api.velrerio.buckets.remote.model.request.RedistributeBucketRequest
import com.dralevan.api.velrerio.buckets.remote.model.response.BucketResponse
import com.dralevan.api.velrerio.buckets.remote.model.response.BucketSettingsResponse
import com.dralevan.api.velrerio.buckets.remote.model.response.BucketSettingsWithBucketsResponse
import com.dralevan.velrerio.R
import com.dralevan.velrerio.model.AccountType
import com.dralevan.velrerio.network.AggregatorStatus
import com.dralevan.velrerio.network.BoosterAccountCategory
import com.dralevan.velrerio.network.BoosterGroup
import com.dralevan.velrerio.network.BoosterStatus
import com.dralevan.velrerio.network.DepositType
import com.dralevan.velrerio.network.FrequencyId
import com.dralevan.velrerio.network.LandingData
import com.dralevan.velrerio.network.VerificationStatus
import com.dralevan.velrerio.network.response.AccountResponse
import com.dralevan.velrerio.network.response.BucketCategoryResponse
import com.dralevan.velrerio.network.response.DailyBalance
import com.dralevan.velrerio.network.response.Deposit
import com.dralevan.velrerio.network.response.GrowthChart
import com.dralevan.velrerio.network.response.MonthlyDepositSummary
import com.dralevan.velrerio.network.response.MonthlyProjection
import com.dralevan.velrerio.network.response.TransactionResponse
import com.dralevan.velrerio.ui.booster.common.domain.model.Booster
import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTypeId
import com.dralevan.velrerio.ui.booster.common.remote.model.BoosterAccountRequest
import com.dralevan.velrerio.ui.landing.LandingModel
import app.util3.CurrencyFormatter
import app.util3.CurrencyUtil
import app.format.DateUtils2
import icons.smallIconRes
import java.math.BigDecimal
import java.util.Locale
import labels.BucketLabels
import app.accounts.di.toBooster
import app.navigation.BoosterHelper

/** Mapper from [BucketResponse] to UI item */
fun BucketResponse.toBucketItem(): UiBucket =
    UiBucket(
        id = accountBucketId,
        categoryId = bucketCategoryId,
        categoryName = bucketCategoryName,
        description = bucketDescription ?: "",
        nickname = bucketNickName ?: "",
        displayName = BucketLabels.displayName(this),
        balance = bucketBalance ?: BigDecimal.ZERO,
        balanceLastUpdateDate = bucketBalanceLastUpdateDate,
        goalAmount = bucketGoalAmount,
        goalTargetDate = bucketGoalTargetDate,
        monetaryProgress = monetaryGoalProgress,
        timeProgress = targetTimeProgress,
        goalStartDate = bucketGoalStartDate,
        creationDate = bucketCreationDate,
        updatedByUser = updatedByUser ?: "",
        updatedByAgent = updatedByAgent ?: "",
        isCoreSavings = isCoreSavings == 1,
        balanceTextColorResId = if ((bucketBalance?.signum() ?: 0) < 0) R.color.text_red else R.color.text_primary,
        largeImageResId = bucketCategoryId.bucketLargeIconRes(),
        mediumImageResId = bucketCategoryId.bucketMediumIconRes(),
        smallImageResId = bucketCategoryId.smallIconRes()
    )

/**
 * Resolves a bucket category id to its large drawable. Ids outside the listed BucketCategory
 * values return 0, which Android treats as no resource.
 */
internal fun Int.bucketLargeIconRes(): Int = when (this) {
    BucketCategory.CORE_SAVINGS.value -> R.drawable.ic_bucket_core_savings_large
    BucketCategory.EMERGENCIES.value -> R.drawable.ic_bucket_emergencies_large
    BucketCategory.HOME.value -> R.drawable.ic_bucket_home_large
    BucketCategory.WEDDING.value -> R.drawable.ic_bucket_wedding_large
    BucketCategory.RETIREMENT.value -> R.drawable.ic_bucket_retirement_large
    BucketCategory.VACATIONS.value -> R.drawable.ic_bucket_vacations_large
    BucketCategory.OCCASIONS.value -> R.drawable.ic_bucket_occasions_large
    BucketCategory.EDUCATION.value -> R.drawable.ic_bucket_education_large
    BucketCategory.FAMILY.value -> R.drawable.ic_bucket_family_large
    BucketCategory.TAX_PAYMENTS.value -> R.drawable.ic_bucket_tax_payments_large
    BucketCategory.BILL_PAYMENTS.value -> R.drawable.ic_bucket_bill_payments_large
    BucketCategory.VEHICLES.value -> R.drawable.ic_bucket_vehicles_large
    BucketCategory.PETS.value -> R.drawable.ic_bucket_pets_large
    BucketCategory.MAKE_YOUR_OWN.value -> R.drawable.ic_bucket_add_large
    else -> 0
}

/**
 * Uses the same category table as bucketLargeIconRes, but returns medium drawables. MAKE_YOUR_OWN
 * maps to the add icon, the same drawable makeYourOwnCategory sets directly. Unmatched ids return
 * 0.
 */
internal fun Int.bucketMediumIconRes(): Int = when (this) {
    BucketCategory.CORE_SAVINGS.value -> R.drawable.ic_bucket_core_savings_medium
    BucketCategory.EMERGENCIES.value -> R.drawable.ic_bucket_emergencies_medium
    BucketCategory.HOME.value -> R.drawable.ic_bucket_home_medium
    BucketCategory.WEDDING.value -> R.drawable.ic_bucket_wedding_medium
    BucketCategory.RETIREMENT.value -> R.drawable.ic_bucket_retirement_medium
    BucketCategory.VACATIONS.value -> R.drawable.ic_bucket_vacations_medium
    BucketCategory.OCCASIONS.value -> R.drawable.ic_bucket_occasions_medium
    BucketCategory.EDUCATION.value -> R.drawable.ic_bucket_education_medium
    BucketCategory.FAMILY.value -> R.drawable.ic_bucket_family_medium
    BucketCategory.TAX_PAYMENTS.value -> R.drawable.ic_bucket_tax_payments_medium
    BucketCategory.BILL_PAYMENTS.value -> R.drawable.ic_bucket_bill_payments_medium
    BucketCategory.VEHICLES.value -> R.drawable.ic_bucket_vehicles_medium
    BucketCategory.PETS.value -> R.drawable.ic_bucket_pets_medium
    BucketCategory.MAKE_YOUR_OWN.value -> R.drawable.ic_bucket_add_medium
    else -> 0
}

/** Builds a new category for the "Make your own" flow */
fun BucketCategoryItem.CREATOR.makeYourOwnCategory(name: String): BucketCategoryItem =
    BucketCategoryItem(
        id = BucketCategory.MAKE_YOUR_OWN.value,
        name = name,
        description = "",
        imageResId = R.drawable.ic_bucket_add_medium,
        isChecked = true,
        isCreatedByUser = true
    )

/**
 * Server categories start unchecked and leave isCreatedByUser at its default.
 * toCreateBucketRequest sends a category name only when isCreatedByUser is true, so these
 * categories are identified by id alone unless that default is true.
 */
fun BucketCategoryResponse.toBucketCategory(): BucketCategoryItem =
    BucketCategoryItem(
        id = categoryId,
        name = categoryName,
        description = categoryDescription,
        displayOrder = displayOrder,
        imageResId = categoryId.bucketMediumIconRes(),
        isChecked = false
    )


/**
 * Builds a bucket option for booster allocation with the small category icon. The allocation
 * always starts at BigDecimal.ZERO and is not taken from the response.
 */
internal fun BucketResponse.toBucketOption(): BoosterBucket =
    BoosterBucket(
        id = accountBucketId,
        nickname = bucketNickName ?: "",
        categoryId = bucketCategoryId,
        categoryName = bucketCategoryName,
        description = bucketDescription ?: "",
        imageResId = bucketCategoryId.smallIconRes(),
        allocationAmount = BigDecimal.ZERO,
        displayName = BucketLabels.displayName(this)
    )

/**
 * Flattens the accounts of every booster, then keeps the first occurrence of each (routingNumber,
 * accountNumber) pair in original order. Example: booster A has [acc1 (r1,n1)] and booster B has
 * [acc2 (r1,n1), acc3 (r2,n1)]; the result is [acc1, acc3]. Null fields still form a pair, so two
 * accounts with both numbers null collapse into one.
 */
fun List<Booster>.distinctBoosterAccounts(): List<BoosterAccount> {
    val accounts = mutableListOf<BoosterAccount>()
    for (booster in this) {
        accounts.addAll(booster.accounts)
    }

    val uniquePairs = HashSet<Pair<String?, String?>>()
    val filteredAccounts = mutableListOf<BoosterAccount>()
    for (account in accounts) {
        val pair = Pair(account.routingNumber, account.accountNumber)
        // HashSet.add returns false for a pair already seen, which is what skips later duplicates.
        if (uniquePairs.add(pair)) {
            filteredAccounts.add(account)
        }
    }
    return filteredAccounts
}

/**
 * Maps a booster type id string to its name string. Ids other than the four listed return 0.
 */
internal fun boosterNameRes(typeId: String): Int = when (typeId) {
    BoosterTypeId.PAYDAY.value -> R.string.booster_name_payday
    BoosterTypeId.ROUND_UPS.value -> R.string.booster_name_round_ups
    BoosterTypeId.RECURRING_TRANSFERS.value -> R.string.booster_name_recurring_transfers
    BoosterTypeId.SURPRISE_SAVINGS.value -> R.string.booster_name_surprise_savings
    else -> 0
}

/**
 * Uses the same four type ids as boosterNameRes, returning description strings. Any other id
 * returns 0.
 */
internal fun boosterDescriptionRes(typeId: String): Int = when (typeId) {
    BoosterTypeId.PAYDAY.value -> R.string.booster_description_payday
    BoosterTypeId.ROUND_UPS.value -> R.string.booster_description_round_ups
    BoosterTypeId.RECURRING_TRANSFERS.value -> R.string.booster_description_recurring_transfers
    BoosterTypeId.SURPRISE_SAVINGS.value -> R.string.booster_description_surprise_savings
    else -> 0
}

/**
 * Unlike the booster tables, an unmatched deposit type falls back to the "other" label. Every
 * branch therefore yields a string id, so getString in toDepositRow always receives one.
 */
internal fun depositTypeNameRes(depositType: String): Int = when (depositType) {
    DepositType.BALANCE_PLUS_INTEREST.value -> R.string.deposit_type_balance_plus_interest
    DepositType.INTEREST.value -> R.string.deposit_type_interest
    DepositType.ROUND_UPS.value -> R.string.deposit_type_round_ups
    DepositType.PAYDAY.value -> R.string.deposit_type_pay_day
    DepositType.RECURRING_TRANSFERS.value -> R.string.deposit_type_recurring_transfers
    DepositType.SURPRISE_SAVINGS.value -> R.string.deposit_type_surprise_savings
    DepositType.OTHER.value -> R.string.deposit_type_other
    else -> R.string.deposit_type_other
}

/**
 * Both interest types share one color, and unmatched types get white. PAYDAY has a name in
 * depositTypeNameRes but no entry here, so a payday deposit is colored white.
 */
internal fun depositTypeColorRes(depositType: String): Int = when (depositType) {
    DepositType.BALANCE_PLUS_INTEREST.value -> R.color.interest
    DepositType.INTEREST.value -> R.color.interest
    DepositType.ROUND_UPS.value -> R.color.round_ups
    DepositType.RECURRING_TRANSFERS.value -> R.color.recurring_transfer
    DepositType.SURPRISE_SAVINGS.value -> R.color.surprise_savings
    DepositType.OTHER.value -> R.color.other_incoming_money
    else -> R.color.white
}

/**
 * Builds one chart entry per deposit. Color and label are looked up by deposit type, and the
 * amount is kept both as a BigDecimal and as formatted currency.
 */
fun Deposit.toDepositRow(resources: Resources): ChartEntry {
    val color = depositTypeColorRes(depositType)
    val name = resources.getString(depositTypeNameRes(depositType))
    return ChartEntry(
        color = color,
        label = name,
        amount = aggregateDeposit,
        formattedAmount = CurrencyUtil.formatCurrency(aggregateDeposit)
    )
}

/**
 * Maps an account response to the UI Account and defaults every nullable field. cmgAccounts only
 * supplies a fallback balance for CMG-type accounts.
 */
fun AccountResponse.toAccountItem(cmgAccounts: List<AccountInfo>): Account {

    // For CMG accounts the balance is chosen in this order: the response's own
    // helocAvailableBalance, then the helocAvailableBalance of the cmgAccounts entry with the same
    // account number, then availableBalance. Example: response heloc is null and the matching
    // entry has 500, so the balance is 500. Other account types use availableBalance only.
    val accountBalance = when(accountType) {
        AccountType.CMG -> {
            helocAvailableBalance ?: cmgAccounts.find {
                it.accountNumber == accountNumber
            }?.helocAvailableBalance ?: availableBalance
        }
        else -> {
            availableBalance
        }
    }
    val type = BoosterHelper.normalizeAccountType(accountType)

    val label = BoosterHelper.formatLabelWithValue(
        accountName = accountNickname,
        accountTypeName = bankName,
        accountNumber = accountNumber
    )
    // A null balance becomes an empty formatted string, while the numeric balance field below
    // becomes zero.
    val formattedBalance = accountBalance?.let { CurrencyUtil.formatCurrency(it) } ?: ""
    val formattedPotentialSavings = CurrencyUtil.formatCurrency(potentialSavingsAmount ?: BigDecimal.ZERO)
    // Only a ranking of exactly 1 marks the account as recommended. A null ranking is not
    // recommended and is stored as 0.
    val isDefault = ranking == 1
    // EAV is true when the status equals the COMPLETED or PENDING status text, ignoring case. A
    // null status gives false.
    val isEav = eavStatus?.let {
        (it.equals(VerificationStatus.COMPLETED.status, true) ||
                it.equals(VerificationStatus.PENDING.status, true))
    } ?: false

    // A name that is not an AggregatorStatus constant once uppercased maps to NA. Null or empty
    // maps to NA.
    val status = if (aggregatorStatus.isNullOrEmpty()) AggregatorStatus.NA else AggregatorStatus.values().firstOrNull {
        // The response value is uppercased before comparing it with the enum names, so lowercase
        // input still matches. Locale.ROOT keeps the uppercasing independent of the device locale,
        // for example Turkish dotted and dotless i.
        it.name == aggregatorStatus.uppercase(Locale.ROOT)
    } ?: AggregatorStatus.NA

    // Potential duplicates are mapped recursively with an empty cmgAccounts list. A CMG duplicate
    // therefore uses only its own helocAvailableBalance or availableBalance, and a null list
    // becomes an empty one.
    val item = potentialDuplicateAccounts?.map { it.toAccountItem(cmgAccounts = emptyList()) } ?: emptyList()
    // Missing flags default to false except isInstitutionSupported, which defaults to true.
    // Missing strings become empty and missing amounts become zero.
    return Account(
        id = accountId ?: "",
        stkId = stkAccountId ?: "",
        connectionId = connectionId ?: "",
        institutionId = institutionId ?: "",
        accountNumber = accountNumber ?: "",
        bankName = bankName ?: "",
        nickname = accountNickname ?: "",
        balance = accountBalance ?: BigDecimal.ZERO,
        potentialSavingsAmount = potentialSavingsAmount ?: BigDecimal.ZERO,
        isExternalAccount = isExternalAccount ?: false,
        isFundingEligible = isFundingEligible ?: false,
        isInstitutionSupported = isInstitutionSupported ?: true,
        isInUse = isInUse ?: false,
        isEAV = isEav,
        isMonitorEligible = isMonitorEligible ?: false,
        isAggregated = isAggregated ?: false,
        isVerified = isVerified ?: false,
        ranking = ranking ?: 0,
        routingNumber = routingNumber ?: "",
        accountType = type,
        accountStatus = accountStatus ?: "",
        aggregatorStatus = status,
        displayName = label,
        formattedBalance = formattedBalance,
        formattedPotentialSavingsAmount = formattedPotentialSavings,
        isRecomended = isDefault,
        potentialDuplicateAccounts = item
    )
}

/**
 * Builds a request marking this account as a funding account, identified only by its stkId.
 */
fun Account.toFundingBoosterAccount(): BoosterAccountRequest {
    return BoosterAccountRequest(
        stkId = stkId,
        accountCategory = BoosterAccountCategory.FUNDING.value
    )
}
/**
 * Builds the same funding request from a BoosterAccount, so both account models produce an
 * identical request shape.
 */
fun BoosterAccount.toFundingBoosterAccount(): BoosterAccountRequest {
    return BoosterAccountRequest(
        stkId = stkId,
        accountCategory = BoosterAccountCategory.FUNDING.value
    )
}

/**
 * Builds the details summary. The account type is passed through
 * BoosterHelper.normalizeAccountType again before display.
 */
fun Account.toAccountSummary(): AccountDetails {
    return AccountDetails(
        accountNumber = accountNumber,
        accountType = BoosterHelper.normalizeAccountType(accountType),
        routingNumber = routingNumber,
        formattedBalance = formattedBalance,
        displayName = displayName,
        balanceAsOfDate = balanceAggregationDate?.let {
            // balanceAsOfDate stays null when there is no aggregation date; otherwise it is
            // formatted as month/day/year.
            DateUtils2.formatDate(it, "MM/dd/yyyy")
        }
    )
}

/**
 * Builds one chart bar per month, with long and short month names taken from the same date. An
 * empty deposits list gives a zero total and no entries, since sumOf starts from zero.
 */
fun MonthlyDepositSummary.toMonthlyDepositSummaryItem(resources: Resources): ChartDataSet {
    val title = DateUtils2.formatDate(date, "MMMM")
    val shortTitle = DateUtils2.formatDate(date, "MMM")
    // The monthly total is summed as BigDecimal, so it carries no binary rounding digits.
    val aggregateDeposit = deposits.sumOf { it.aggregateDeposit }
    val formattedAmount = CurrencyUtil.formatCurrency(aggregateDeposit)
    // Each deposit becomes a colored entry through toDepositRow, so entry order follows the
    // deposits list.
    val depositRows = deposits.map { deposit -> deposit.toDepositRow(resources) }
    return ChartDataSet(
        date = date,
        formattedDateLong = title,
        formattedDateShort = shortTitle,
        total = aggregateDeposit,
        formattedTotal = formattedAmount,
        entries = depositRows
    )
}

/**
 * Appends one amount-only ChartEntry per projection item to the list matching its deposit type.
 * The lists are filled in place, so calling again with the same lists appends more entries. Types
 * other than the four listed are dropped. ROUND_UPS items are added only when isCoreSettingEnabled
 * is true.
 */
fun MonthlyProjection.distributeProjectionEntries(
    interestEntries: MutableList<ChartEntry>,
    recurringEntries: MutableList<ChartEntry>,
    zalveNixEntries: MutableList<ChartEntry>,
    surpriseEntries: MutableList<ChartEntry>,
    isCoreSettingEnabled: Boolean
) {
    projection.forEach { item ->
        when (item.depositType) {
            DepositType.BALANCE_PLUS_INTEREST.value -> {
                interestEntries.add(ChartEntry(amount = item.aggregatedSavings))
            }
            DepositType.RECURRING_TRANSFERS.value -> {
                recurringEntries.add(ChartEntry(amount = item.aggregatedSavings))
            }
            DepositType.ROUND_UPS.value -> {
                if (isCoreSettingEnabled) {
                    zalveNixEntries.add(ChartEntry(amount = item.aggregatedSavings))
                }
            }
            DepositType.SURPRISE_SAVINGS.value -> {
                surpriseEntries.add(ChartEntry(amount = item.aggregatedSavings))
            }
        }
    }
}

/**
 * Active groups map their boosters through toBooster and carry a balance summed across them;
 * inactive groups carry only text, icon and type. Example: boosters with balances 10.25 and 5.50
 * give a group balance of 15.75.
 */
fun BoosterGroup.toBoosterGroupItem(resources: Resources): BoosterGroupBase =
    if (isActive) {
        val boosters = boosters.map { it.toBooster() }
        ActiveBoosterGroup(
            description = type.getBoosterDescription(resources),
            name = type.getBoosterTitle(resources),
            imageResId = type.getBoosterIconRes(),
            type = type,
            balance = boosters.sumOf { it.balance.toDouble() }.toBigDecimal(),
            boosters = boosters
        )
    } else {
        InactiveBoosterGroup(
            description = type.getBoosterDescription(resources),
            name = type.getBoosterTitle(resources),
            imageResId = type.getBoosterIconRes(),
            type = type,
        )
    }

/** Boosters of the active groups that are disabled */
fun List<BoosterGroupBase>.disabledBoosters(): List<Booster> =
    filterIsInstance<ActiveBoosterGroup>()
        .flatMap { it.boosters }
        .filter { it.boosterStatus == BoosterStatus.DISABLED }

/**
 * Maps a booster type id to its icon drawable. Unmatched ids return 0.
 */
internal fun boosterIconRes(typeId: String): Int = when (typeId) {
    BoosterTypeId.PAYDAY.value -> R.drawable.ic_booster_payday
    BoosterTypeId.ROUND_UPS.value -> R.drawable.ic_booster_zalvenix_large
    BoosterTypeId.RECURRING_TRANSFERS.value -> R.drawable.ic_booster_recurring_transfers_large
    BoosterTypeId.SURPRISE_SAVINGS.value -> R.drawable.ic_booster_surprise_savings_large
    else -> 0
}

/**
 * Core savings and emergencies share one insight text; every other listed category has its own.
 * Unmatched ids return 0.
 */
fun Int.getBucketGoalInsightTextRes(): Int = when (this) {
    BucketCategory.CORE_SAVINGS.value -> R.string.bucket_goal_insight_text_core_savings_emergencies
    BucketCategory.EMERGENCIES.value -> R.string.bucket_goal_insight_text_core_savings_emergencies
    BucketCategory.HOME.value -> R.string.bucket_goal_insight_text_home
    BucketCategory.WEDDING.value -> R.string.bucket_goal_insight_text_wedding
    BucketCategory.RETIREMENT.value -> R.string.bucket_goal_insight_text_retirement
    BucketCategory.VACATIONS.value -> R.string.bucket_goal_insight_text_vacations
    BucketCategory.OCCASIONS.value -> R.string.bucket_goal_insight_text_occasions
    BucketCategory.EDUCATION.value -> R.string.bucket_goal_insight_text_education
    BucketCategory.FAMILY.value -> R.string.bucket_goal_insight_text_family
    BucketCategory.TAX_PAYMENTS.value -> R.string.bucket_goal_insight_text_tax_payments
    BucketCategory.BILL_PAYMENTS.value -> R.string.bucket_goal_insight_text_bill_payments
    BucketCategory.VEHICLES.value -> R.string.bucket_goal_insight_text_vehicles
    BucketCategory.PETS.value -> R.string.bucket_goal_insight_text_pets
    BucketCategory.MAKE_YOUR_OWN.value -> R.string.bucket_goal_insight_text_make_your_own
    else -> 0
}


/**
 * Builds the performance chart: one point per month holding that month's deposit sum, plus a
 * running total across all months. When the summary is null or empty, or chartWidth is 3 or less,
 * the data is empty and the total is 0.
 */
fun GrowthChart.toGrowthChartState(chartWidth: Int): Performance {
    val list = mutableListOf<PerformanceData>()
    var savingsOverTime = 0.0
    if (monthlyDepositSummary?.isNotEmpty() == true && chartWidth > 3) {
        var hasAggregateDeposits = false
        // The loop index becomes the point id, so ids follow list order starting at 0.
        monthlyDepositSummary.forEachIndexed { index, it ->
            val aggregateSum = it.deposits.sumOf { it.aggregateDeposit.toDouble() }
            if (aggregateSum != 0.0) {
                hasAggregateDeposits = true
            }
            // A month counts toward hasAggregateDeposits only when its sum is non-zero. The list
            // is therefore cleared only when every month summed to 0, which leaves savingsOverTime
            // at 0 as well.
            savingsOverTime += aggregateSum

            val shortDate = DateUtils2.formatDate(it.date, "MMM")
            val formattedAmount = CurrencyFormatter.formatDollars(aggregateSum)

            list.add(
                PerformanceData(
                    id = index,
                    label = shortDate,
                    value = aggregateSum.toFloat(),
                    formattedValue = formattedAmount
                )
            )
        }
        if (!hasAggregateDeposits) {
            // No month has any aggregate deposit, so the chart data is dropped
            list.clear()
        }
    }

    val formattedAmount = CurrencyFormatter.formatDollars(savingsOverTime)
    // The prefix is "-" for a negative total, "+" for a positive one and empty for zero. Example:
    // a total of 120.0 gives signedAmount "+" followed by the formatted dollars.
    val sign = when {
        savingsOverTime < 0 -> "-"
        savingsOverTime > 0 -> "+"
        else -> ""
    }
    // Building from the Double's string takes its shortest decimal form, for example 15.75.
    // BigDecimal(Double) would instead give the exact binary expansion.
    val bigDecimalValue = BigDecimal(savingsOverTime.toString())
    return Performance(
        amount = bigDecimalValue,
        formattedAmmount = formattedAmount,
        signedAmount = "$sign$formattedAmount",
        data = list
    )
}

/**
 * Keeps the credit rules, debit rules and interest bucket, and drops the bucket list.
 */
fun BucketSettingsWithBucketsResponse.toBucketSettingsResponse() = BucketSettingsResponse(
    creditSettingsRules = creditSettingsRules,
    debitSettingsRules = debitSettingsRules,
    interestBucket = interestBucket
)

/**
 * Builds the landing screen. The bucket and booster lists are filled only when both buckets and
 * boosterGroups are present; otherwise each is empty and its show flag is false.
 */
fun LandingData.toLandingState(resources: Resources): LandingModel {
    val bucketItems = buckets?.let { allBuckets ->
        boosterGroups?.let { allBoosterGroups ->
            val mappedList = allBuckets
                .map { bucket -> bucket.toBucketBoosterState(allBoosterGroups) }
                .toMutableList()
            // Moves the first core savings bucket to the end while the other buckets keep server
            // order. Example: [Core, Home, Pets] becomes [Home, Pets, Core].
            mappedList.firstOrNull { it.bucket.categoryId == BucketCategory.CORE_SAVINGS.value }?.let {
                mappedList.remove(it)
                mappedList.add(it)
            }
            mappedList.toList()
        }
    } ?: emptyList()

    // Inside run, boosterGroups still refers to the LandingData property, so booster items need
    // both buckets and boosterGroups to be non-null.
    val boosterItems = buckets?.run {
        boosterGroups?.map { boosterGroup ->
            boosterGroup.toBoosterGroupItem(resources)
        }
    } ?: emptyList()

    // The buckets flag and the boosters flag use the same condition. The performance flag also
    // requires growthChart.
    val isLoadBucketsSuccess = buckets != null && boosterGroups != null

    val isLoadBoosterSuccess = buckets != null && boosterGroups != null

    val isLoadGrowthChartSuccess = buckets != null && boosterGroups != null && growthChart != null

    // chartWidth is the number of daily balance entries, so toGrowthChartState produces monthly
    // points only when there are more than 3 daily balances.
    return LandingModel(
        buckets = bucketItems,
        boosterGroups = boosterItems,
        performance = growthChart?.toGrowthChartState(chartWidth = growthChart?.dailyBalance?.size ?: 0),
        showBuckets = isLoadBucketsSuccess,
        showBoosters = isLoadBoosterSuccess,
        showPerformance = isLoadGrowthChartSuccess
    )
}

/**
 * Pairs a bucket with flags saying whether active booster groups of three types allocate to it.
 * Only the first active group of each type is checked, and the == true comparisons turn null
 * boosters or null bucket lists into false.
 */
fun BucketResponse.toBucketBoosterState(boosterGroups: List<BoosterGroup>): LandingBucket {
    val activeRecurringTransferBooster = boosterGroups.firstOrNull {
        it.isActive && it.type == BoosterTypeId.RECURRING_TRANSFERS
    }
    // For recurring transfers an allocation counts only if its amount is non-zero. The round-up
    // and surprise checks count any allocation to this bucket. Example: a zero allocation gives
    // hasLanmeRia false, but the same zero allocation in the round-up group gives hasZalveNix
    // true.
    val isRecurringTransferEnabled = activeRecurringTransferBooster?.boosters?.any {
        it.buckets?.any { bucketAllocation ->
            bucketAllocation.allocationAmount.signum() != 0 &&
                    bucketAllocation.bucketId == accountBucketId
        } == true
    } == true

    val activeRoundUpBooster = boosterGroups.firstOrNull {
        it.isActive && it.type == BoosterTypeId.ROUND_UPS
    }
    val isRoundUpEnabled = activeRoundUpBooster?.boosters?.any {
        it.buckets?.any { bucketAllocation ->
            bucketAllocation.bucketId == accountBucketId
        } == true
    } == true

    val activeSurpriseSavingBooster = boosterGroups.firstOrNull {
        it.isActive && it.type == BoosterTypeId.SURPRISE_SAVINGS
    }
    val isSurpriseSavingEnabled = activeSurpriseSavingBooster?.boosters?.any {
        it.buckets?.any { bucketAllocation ->
            bucketAllocation.bucketId == accountBucketId
        } == true
    } == true

    return LandingBucket(
        bucket = toBucketItem(),
        hasLanmeRia = isRecurringTransferEnabled,
        hasZalveNix = isRoundUpEnabled,
        hasFenroTix = isSurpriseSavingEnabled,
    )
}

/**
 * Maps a transaction. A null amount becomes zero and is shown in the primary color; only a
 * negative amount is red. The date is formatted as full month name, day and year.
 */
internal fun TransactionResponse.toTransactionItem() =
    Transaction(
        id = bucketTransactionId ?: "",
        date = transactionDate,
        amount = transactionAmount ?: BigDecimal.ZERO,
        description = transactionDescription ?: "",
        amountTextColorResId = if ((transactionAmount?.signum() ?: 0) < 0) R.color.text_red else R.color.text_primary,
        formattedAmount = CurrencyUtil.formatCurrency(transactionAmount ?: BigDecimal.ZERO),
        formattedDate = DateUtils2.formatDate(
            transactionDate, "MMMM dd, yyyy"
        )
    )

/**
 * Builds the redistribution request from the bucket's id and current balance.
 */
internal fun UiBucket.toRedistributeBucketRequest() = RedistributeBucketRequest(
    accountBucketId = id,
    bucketBalance = balance
)

/**
 * Converts the bucket's allocation to the credit distribution using the BigDecimal constructor.
 */
internal fun UiBucket.toCreditSettingsRule() = CreditSettingsRuleRemoteModel(
    accountBucketId = id,
    creditDistribution = BigDecimal(allocation)
)

/**
 * Sends the bucket's withdrawalOrder as its debit priority.
 */
internal fun UiBucket.toDebitSettingsRule() = DebitSettingsRuleRemoteModel(
    accountBucketId = id,
    debitPriority = withdrawalOrder
)

/**
 * Only user-created categories send their name. Other categories send null and are identified by
 * id alone.
 */
internal fun BucketCategoryItem.toCreateBucketRequest() = CreateBucketRequest(
    bucketCategoryId = id,
    bucketCategoryName = if (isCreatedByUser) name else null
)

/**
 * Builds the settings rows for withdrawal order, deposit distribution and interest target. In the
 * appointment flow, a goals row is added first when any bucket is non-standard.
 */
internal fun BucketSettingsWithBucketsResponse.toSettingsRows(
    resources: Resources,
    isAppointmentFlow: Boolean
): List<BucketSetting> {

    // Withdrawal counts as default only when the debit rules list exactly the buckets, in the same
    // order. Example: buckets [A,B] with rules [A,B] is default; rules [B,A] or [A] is custom. The
    // size check runs first, so buckets[index] never goes out of range.
    val isWithdrawalDefault =
        debitSettingsRules.size == buckets.size &&
                debitSettingsRules.withIndex().all { (index, rule) ->
                    rule.accountBucketId == buckets[index].accountBucketId
                }

    val withdrawalTitle = resources.getString(R.string.manage_buckets_settings_withdrawal_title)
    val withdrawalBody =
        if (isWithdrawalDefault) resources.getString(R.string.manage_buckets_settings_withdrawal_description_default)
        else resources.getString(R.string.manage_buckets_settings_withdrawal_description_custom)
    val withdrawalStatus =
        if (isWithdrawalDefault) resources.getString(R.string.manage_buckets_settings_default)
        else resources.getString(R.string.manage_buckets_settings_custom)

    // Deposits count as default when there are no credit rules or when the first rule sends 100.
    // Only the first rule is checked, and the value is compared without regard to scale, so 100.00
    // matches BigDecimal(100).
    val isDepositDefault =
        creditSettingsRules.isEmpty() || creditSettingsRules[0].creditDistribution.compareTo(BigDecimal(100)) == 0

    val depositTitle = resources.getString(R.string.manage_buckets_settings_deposit_title)
    val depositBody =
        if (isDepositDefault) resources.getString(R.string.manage_buckets_settings_deposit_description_default)
        else resources.getString(R.string.manage_buckets_settings_deposit_description_custom)
    val depositStatus =
        if (isDepositDefault) resources.getString(R.string.manage_buckets_settings_default)
        else resources.getString(R.string.manage_buckets_settings_custom)

    val interestTitle = resources.getString(R.string.manage_buckets_settings_interest_title)
    // Finds the interest bucket among buckets by id. The result is null when no bucket matches.
    val interestBucket = buckets.firstOrNull {
        it.accountBucketId == this.interestBucket.accountBucketId
    }

    val interestBucketItem = interestBucket?.toBucketItem()
    // A core savings interest bucket gets the default description. Any other case, including no
    // match, uses the custom text formatted with the display name.
    val interestBody =
        if (interestBucketItem?.categoryId == BucketCategory.CORE_SAVINGS.value) {
            resources.getString(R.string.manage_buckets_settings_interest_description_default)
        } else {
            resources.getString(R.string.manage_buckets_settings_interest_description_custom)
                .format(interestBucketItem?.displayName)
        }

    // The selection shows the interest bucket's display name, falling back to the core savings
    // label when no bucket matched.
    val interestSavingBody = interestBucketItem?.displayName
        ?: resources.getString(R.string.core_savings)

    val goalTitle = resources.getString(R.string.goals)
    val goalBody = resources.getString(R.string.goals_description)

    // Rows carry fixed ids 0, 1 and 2; the goals row uses id 3.
    val list = mutableListOf(
        BucketSetting(
            id = 0,
            title = withdrawalTitle,
            description = withdrawalBody,
            selection = withdrawalStatus
        ),
        BucketSetting(
            id = 1,
            title = depositTitle,
            description = depositBody,
            selection = depositStatus
        ),
        BucketSetting(
            id = 2,
            title = interestTitle,
            description = interestBody,
            selection = interestSavingBody
        )
    )
    val customBuckets = buckets.any { !BucketLabels.isStandardBucket(it) }
    // The goals row is inserted at index 0, so list positions no longer match ids: the order
    // becomes 3, 0, 1, 2.
    if (isAppointmentFlow && customBuckets) {
        list.add(
            0,
            BucketSetting(
                id = 3,
                title = goalTitle,
                description = goalBody,
                selection = ""
            )
        )
    }
    return list
}

/**
 * Returns the number of periods per year for each frequency. EVERY_15_DAYS counts as twice a month
 * (24), and EVERY_4_WEEKS as 13. The when has no else, so adding a FrequencyId constant fails
 * compilation until it is mapped here.
 */
internal fun FrequencyId.periodsPerYear(): Int = when (this) {
    FrequencyId.WEEKLY -> 52

    FrequencyId.EVERY_2_WEEKS -> 26
    FrequencyId.EVERY_15_DAYS -> 24

    FrequencyId.EVERY_4_WEEKS -> 13

    // All three monthly variants share 12 periods a year.
    FrequencyId.MONTHLY,
    FrequencyId.FIRST_BUSINESS_DAY_OF_EVERY_MONTH,
    FrequencyId.LAST_BUSINESS_DAY_OF_EVERY_MONTH -> 12

    FrequencyId.EVERY_2_MONTHS -> 6

    FrequencyId.EVERY_3_MONTHS -> 4

    FrequencyId.EVERY_4_MONTHS -> 3

    FrequencyId.EVERY_6_MONTHS -> 2

    FrequencyId.YEARLY -> 1
}

/**
 * Returns the display string for each frequency. This when is also exhaustive without else, so
 * every constant must be mapped.
 */
internal fun FrequencyId.frequencyRes(): Int = when (this) {
    FrequencyId.WEEKLY -> R.string.frequency_week
    FrequencyId.EVERY_2_WEEKS -> R.string.frequency_2_weeks
    FrequencyId.EVERY_15_DAYS -> R.string.frequency_15_days
    FrequencyId.EVERY_4_WEEKS -> R.string.frequency_4_weeks
    FrequencyId.MONTHLY -> R.string.frequency_month
    FrequencyId.FIRST_BUSINESS_DAY_OF_EVERY_MONTH -> R.string.frequency_first_business_day_of_month
    FrequencyId.LAST_BUSINESS_DAY_OF_EVERY_MONTH -> R.string.frequency_last_business_day_of_month
    FrequencyId.EVERY_2_MONTHS -> R.string.frequency_2_months
    FrequencyId.EVERY_3_MONTHS -> R.string.frequency_3_months
    FrequencyId.EVERY_4_MONTHS -> R.string.frequency_4_months
    FrequencyId.EVERY_6_MONTHS -> R.string.frequency_6_months
    FrequencyId.YEARLY -> R.string.frequency_year
}

/**
 * Builds a daily balance point. The label holds the full date, while formattedDateShort holds only
 * the abbreviated month name.
 */
fun DailyBalance.toDailyBalancePoint(): ChartEntry {
    val label = DateUtils2.formatDate(
        date,
        "MMM",
    )

    val fullDateLabel = DateUtils2.formatDate(
        date,
        "MMMM dd, yyyy",
    )

    return ChartEntry(
        label = fullDateLabel,
        amount = accountBalanceOnDate,
        formattedAmount = CurrencyUtil.formatCurrency(accountBalanceOnDate),
        formattedDateShort = label
    )
}
