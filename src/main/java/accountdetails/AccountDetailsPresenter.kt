/*
 * Builds the rows of an account details screen, one ordered list of label and value pairs for each
 * kind of account detail the interactor returns. loadAccountDetails shows a progress bar and asks
 * the interactor to load data for the account passed in at construction. The result comes back
 * through the listener callbacks onDetailLoaded or onDetailError, and both hide the progress bar.
 * onDetailLoaded sends the detail to a builder for checking, deposit, HELOC or CD, and each
 * builder calls shared create helpers that turn raw values into label and value rows using string
 * resources and the currency, percent and date formatters. The constructor-injected account
 * supplies the account number, routing number, type, opening date, closed state and id for every
 * builder.
 */
package accountdetails

import android.content.res.Resources
import app.account.support.StringUtils
import app.model.AccountRow
import app.model.SelveRenEntry
import app.model.DataOnly
import app.model.DataValueDefault
import app.model.DataValueHolder
import app.model.DataValueInfo
import app.model.DataValueItem
import app.model.DataValuePair
import app.model.DataValueRecord
import app.model.FlaggedPair
import app.model.RateHolder
import account.details.AccountDetailsInteractor
import accounts.model.AccountDetail
import accounts.model.Beneficiary
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.accounts.manage.cd.CdDisplayHelper
import com.dralevan.MobileBanking.models.selveren.AccountSelveRenData
import com.dralevan.lib.bank.accounts.domain.model.Account2
import com.dralevan.lib.bank.accounts.domain.model.accounttypes.AccountType
import com.dralevan.lib.featureflags.FeatureManager
import app.util3.CurrencyFormatter as CurrencyUtil
import app.util3.NumberFormatter
import i3.SelveRenDataMapper
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Locale
import app.format.DateUtils2
import app.format.addIfNotNull
import app.bank.data.CdAccount
import app.bank.data.CheckingAccountDetail
import app.bank.data.HelocAccount
import app.bank.data.ServiceError
import app.bank.data.TransactionLimit

class AccountDetailsPresenter(
    private val resources: Resources,
    private val account: Account2,
    private val view: AccountDetailsView,
    private val interactor: AccountDetailsInteractor,
    private val manageCDsHelper: CdDisplayHelper
) : AccountDetailsInteractor.AccountDetailsListener {

    /**
     * Entry point for loading. The presenter passes itself as the listener, so the interactor
     * answers by calling onDetailLoaded or onDetailError, and each of those hides the progress bar
     * shown here.
     */
    fun loadAccountDetails() {
        view.showProgressBar()
        interactor.loadAccountDetails(account, this)
    }

    /**
     * The progress bar is hidden before the rows are built, so it also goes away when no rows come
     * back.
     */
    override fun onDetailLoaded(accountDetail: AccountDetail?) {
        view.hideProgressBar()

        // Starts empty so that a null detail, or a type that no branch matches, still reaches the
        // view as an empty list instead of stale rows.
        var accountDetailItems: List<AccountRow> = emptyList()

        // Only the first branch whose type check passes runs, so a detail matching more than one
        // of these types is built by the earlier builder.
        when (accountDetail) {
            is CheckingAccountDetail -> accountDetailItems = buildCheckingDetailItems(accountDetail)
            is TransactionLimit -> accountDetailItems = buildDepositDetailItems(accountDetail)
            is HelocAccount -> accountDetailItems = buildHelocDetailItems(accountDetail)
            is CdAccount -> accountDetailItems = buildCdDetailItems(accountDetail)
        }

        view.showItems(accountDetailItems)
    }

    /**
     * The ServiceError is not inspected. Every failure leads to the same generic error on the
     * view.
     */
    override fun onDetailError(error: ServiceError) {
        view.hideProgressBar()
        view.showGenericError()
    }

    /**
     * A clean place to encapsulate all conditional logic related to performing an overdraft transfer.
     *
     * @return true if Overdraft Transfer services are not turned off for Account.
     */
    private fun isOverdraftTransferServiceEnabled(accountDetail: CheckingAccountDetail?): Boolean {
        // This is true only when otsAccounts is present and holds at least one entry. A null
        // detail or a null or empty list gives false, which the checking builder shows as "no".
        return !accountDetail?.otsAccounts.isNullOrEmpty()
    }

    /**
     * Rows for the TransactionLimit detail, built in a fixed order. It is the only builder that
     * adds a transactions remaining row. Owner and beneficiary rows are added only when their
     * lists are non-empty, because both helpers read the first element.
     */
    fun buildDepositDetailItems(accountDetail: TransactionLimit) = mutableListOf<AccountRow>().apply {
        add(createNicknameItem(accountDetail.accountNickname))
        add(createCurrentBalanceItem(accountDetail.availableBalance))
        add(createAnnualPercentageYieldItem(accountDetail.apy))
        add(createInterestRateItem(accountDetail.interestRate, accountDetail.interestRatePvtEncrypt))
        add(createYearToDateInterestItem(accountDetail.interestYtd))
        add(createPriorYearInterestItem(accountDetail.interestPriorYear))
        add(createDailyInterestItem(accountDetail.dailyInterestAccrued))
        add(createAccountNumberItem(account.accountNumberEncrypted))
        add(createRoutingNumberItem(account.bankRoutingNumber))
        add(createAccountTypeItem())
        add(createTransactionsRemainingItem(accountDetail.limitedTransactionsRemaining))
        add(createNextStatementItem(accountDetail.nextStatementDate))
        add(createDateOpenedItem())
        val ownerNames = accountDetail.ownerNames
        if (!ownerNames.isNullOrEmpty()) {
            add(createOwnerItem(ownerNames))
        }

        val beneficiaryDetails = accountDetail.beneficiaries
        if (!beneficiaryDetails.isNullOrEmpty()) {
            add(createBeneficiaryItem(beneficiaryDetails))
        }
    }

    /**
     * Early direct deposit and the overdraft and selveren rows are conditional; all other rows
     * always appear in this order.
     */
    fun buildCheckingDetailItems(accountDetail: CheckingAccountDetail) = mutableListOf<AccountRow>().apply {
        // The first nine rows match the deposit builder in the same order; the checking rows that
        // follow differ from it.
        add(createNicknameItem(accountDetail.accountNickname))
        add(createCurrentBalanceItem(accountDetail.availableBalance))
        add(createAnnualPercentageYieldItem(accountDetail.apy))
        add(createInterestRateItem(accountDetail.interestRate, accountDetail.interestRatePvtEncrypt))
        add(createYearToDateInterestItem(accountDetail.interestYtd))
        add(createPriorYearInterestItem(accountDetail.interestPriorYear))
        add(createDailyInterestItem(accountDetail.dailyInterestAccrued))
        add(createAccountNumberItem(account.accountNumberEncrypted))
        add(createRoutingNumberItem(account.bankRoutingNumber))

        // show early direct eligibility indicator
        if (interactor.isEarlyDirectDepositEnabled) {
            // The row is added only while the interactor reports the feature on. Its value can
            // read "yes" even for an ineligible account when the mock data flag is set.
            add(createEarlyDirectDepositItem(accountDetail.isEarlyDirectEligibilityIndicator))
        }

        // show overdraft and cover draft only if the account status is "Active"
        if ("Active".equals(accountDetail.accountStatus, ignoreCase = true)) {
            // show overdraft transfer status
            val overDraft = if (isOverdraftTransferServiceEnabled(accountDetail)) {
                // Whether the account is treated as having overdraft transfer depends only on
                // whether it has linked otsAccounts.
                resources.getString(com.dralevan.R.string.yes)
            } else {
                resources.getString(com.dralevan.R.string.no)
            }
            // The third argument is an empty string here, whereas the nickname row passes the
            // account id in that position. The selveren row that follows may be left out, because
            // addIfNotNull skips a null result.
            add(DataValueInfo(resources.getString(R.string.overdraft_transfer), overDraft, ""))

            // show cover draft status
            addIfNotNull(createSelveRenItem(accountDetail))
        }

        // These rows come after the status-dependent rows, so an active account shows overdraft
        // and selveren between the routing number and the account type.
        add(createAccountTypeItem())
        add(createNextStatementItem(accountDetail.nextStatementDate))
        add(createDateOpenedItem())
        val ownerNames = accountDetail.ownerNames
        if (!ownerNames.isNullOrEmpty()) {
            add(createOwnerItem(ownerNames))
        }

        val beneficiaryDetails = accountDetail.beneficiaries
        if (!beneficiaryDetails.isNullOrEmpty()) {
            add(createBeneficiaryItem(beneficiaryDetails))
        }
    }

    /**
     * Returns null to leave the row out, which the checking builder relies on through
     * addIfNotNull.
     */
    private fun createSelveRenItem(accountDetail: CheckingAccountDetail): SelveRenEntry? {
        // The mapped data carries the account id and travels with the row, so the row has the
        // selveren data alongside its text.
        val data = SelveRenDataMapper.map(accountDetail, account.accountId)
        return when {
            // phase 3 display requires to reflect the status of the selveren
            interactor.isSelveRenPhase3Enabled -> createSelveRenItemWithStatus(data)
            // phase 2 selveren requires showing that the account is eligible
            data.isEligibleForSelveRen -> createSelveRenYesItem(data)
            else -> null
        }
    }

    /**
     * Phase 2 row: the value is just the localized "yes", and it is reached only for eligible
     * accounts.
     */
    private fun createSelveRenYesItem(data: AccountSelveRenData): SelveRenEntry {
        val yes = resources.getString(com.dralevan.R.string.yes)
        return SelveRenEntry(resources.getString(R.string.selveren), yes, data)
    }

    /**
     * Gets the display composed of the selveren eligibilty status along with a message
     * indicating the snapshot of the selveren status.
     * @return selveren status with row value display
     */
    private fun createSelveRenItemWithStatus(data: AccountSelveRenData): SelveRenEntry {
        // Unlike the phase 2 row, this one is built for eligible and ineligible accounts alike,
        // and the status text decides what it says.
        val title = resources.getString(R.string.selveren)
        val statusValue = buildSelveRenStatus(data)

        return SelveRenEntry(title, statusValue, data)
    }

    /**
     * Generates the selveren status text
     * @return selveren status text
     */
    private fun buildSelveRenStatus(data: AccountSelveRenData): String {
        // Ineligible accounts get one fixed message. Eligible ones get a message that depends on
        // whether they opted in.
        return if (data.isEligibleForSelveRen) {
            buildSelveRenEligibilityText(data)
        } else {
            resources.getString(R.string.selveren_not_eligible)
        }
    }

    /**
     * Generates the selveren eligibity text
     * @return selveren status text
     */
    private fun buildSelveRenEligibilityText(data: AccountSelveRenData): String {
        // Opted in shows the selected coverage in whole dollars inside the eligible-available
        // string. Opted out shows a fixed message with no amount.
        return when (data.optedIn) {
            true -> {
                // formatBigWholeDollars takes the BigDecimal coverage, so the amount appears with
                // no cents in the message.
                val coverageAmountFormatted = CurrencyUtil.formatBigWholeDollars(data.selectedCoverageAmount)
                resources.getString(R.string.selveren_eligible_available, coverageAmountFormatted)
            }
            false -> resources.getString(R.string.selveren_eligible_opted_out)
        }
    }

    /**
     * HELOC rows. Fields are copied to locals first and then added in display order. The current
     * balance goes straight to the currency formatter instead of createCurrentBalanceItem, so a
     * negative HELOC balance keeps the normal label.
     */
    fun buildHelocDetailItems(accountDetail: HelocAccount) = mutableListOf<AccountRow>().apply {
        val accountNickname = accountDetail.accountNickname
        val currentBalance = accountDetail.currentBalance
        val helocCreditLimit = accountDetail.helocCreditLimit
        val helocBalance = accountDetail.helocBalance
        val helocAvailableBalance = accountDetail.helocAvailableBalance
        val annualPercentageYield = accountDetail.apy
        val fullAccountNumber = account.accountNumberEncrypted
        val interestRate = accountDetail.interestRate
        val interestRatePvtEncrypt = accountDetail.interestRatePvtEncrypt
        val yearToDateInterest = accountDetail.interestYtd
        val priorYearInterest = accountDetail.interestPriorYear
        val dailyInterestDaysInYTD = accountDetail.dailyInterestAccrued
        val routingNumber = account.bankRoutingNumber
        val nextStatementDate = accountDetail.nextStatementDate
        val ownerNames = accountDetail.ownerNames
        val beneficiaryDetails = accountDetail.beneficiaries

        add(createNicknameItem(accountNickname))
        // The credit line, drawn balance and available balance rows that follow all format their
        // string amounts the same way, each under its own HELOC label.
        add(
            FlaggedPair(
                resources.getString(R.string.account_heloc_current_balance),
                CurrencyUtil.formatStringDollars(currentBalance)
            )
        )
        add(
            FlaggedPair(
                resources.getString(R.string.accountdetails_heloc_creditline),
                CurrencyUtil.formatStringDollars(helocCreditLimit)
            )
        )
        add(
            FlaggedPair(
                resources.getString(R.string.accountdetails_heloc_balance),
                CurrencyUtil.formatStringDollars(helocBalance)
            )
        )
        add(
            FlaggedPair(
                resources.getString(R.string.accountdetails_heloc_available_balance),
                CurrencyUtil.formatStringDollars(helocAvailableBalance)
            )
        )
        // From here the shared helpers add the same interest, number, type, statement and opened
        // rows as the deposit builder, in the same order.
        add(createAnnualPercentageYieldItem(annualPercentageYield))
        add(createInterestRateItem(interestRate, interestRatePvtEncrypt))
        add(createYearToDateInterestItem(yearToDateInterest))
        add(createPriorYearInterestItem(priorYearInterest))
        add(createDailyInterestItem(dailyInterestDaysInYTD))
        add(createAccountNumberItem(fullAccountNumber))
        add(createRoutingNumberItem(routingNumber))
        add(createAccountTypeItem())
        add(createNextStatementItem(nextStatementDate))
        add(createDateOpenedItem())
        if (!ownerNames.isNullOrEmpty()) {
            add(createOwnerItem(ownerNames))
        }

        if (!beneficiaryDetails.isNullOrEmpty()) {
            add(createBeneficiaryItem(beneficiaryDetails))
        }
    }

    /**
     * CD rows. Several rows change type for IRA accounts, and some are added only when their
     * source data is present. No routing number row is added for a CD.
     */
    @Suppress("LongMethod")
    fun buildCdDetailItems(accountDetail: CdAccount) = mutableListOf<AccountRow>().apply {
        val accountNickname = accountDetail.accountNickname
        val availableBalance = accountDetail.availableBalance
        val annualPercentageYield = accountDetail.apy
        val interestRate = accountDetail.interestRate
        val interestRatePvtEncrypt = accountDetail.interestRatePvtEncrypt
        val yearToDateInterest = accountDetail.interestYtd
        val interestAccrued = accountDetail.interestAccrued
        val dailyInterest = accountDetail.dailyInterestAccrued
        val priorYearInterest = accountDetail.interestPriorYear
        val totalProjectedInterest = accountDetail.totalProjectedInterest
        val currentRedemptionAmt = accountDetail.currentRedemptionAmt
        val cdTermDescription = accountDetail.cdTermDescription
        val fullAccountNumber = account.accountNumberEncrypted
        val lastRenewalDate = accountDetail.lastRenewalDate
        val nextStatementDate = accountDetail.nextStatementDate
        val ownerNames = accountDetail.ownerNames
        val beneficiaryDetails = accountDetail.beneficiaries
        val cdMaturityDate = accountDetail.cdMaturityDate
        val cdInstructionDetails = accountDetail.cdInstructionDetails
        // IRA is decided by the account type of the constructor account, not by the CD detail.
        val isIRA = account.accountType == AccountType.IRA

        add(createNicknameItem(accountNickname))
        add(
            FlaggedPair(
                resources.getString(R.string.current_balance),
                CurrencyUtil.formatStringDollars(availableBalance)
            )
        )
        // During the grace period the APY row uses a DataValuePair with the APY-specific label
        // instead of the usual FlaggedPair yield row; the number is formatted the same way.
        if (accountDetail.isInGracePeriod) {
            add(
                DataValuePair(
                    resources.getString(R.string.accountdetails_annualpercentage_apy),
                    NumberFormatter.formatPercent(annualPercentageYield)
                )
            )
        } else {
            add(createAnnualPercentageYieldItem(annualPercentageYield))
        }
        add(createInterestRateItem(interestRate, interestRatePvtEncrypt))
        add(createYearToDateInterestItem(yearToDateInterest))
        add(
            FlaggedPair(
                resources.getString(R.string.accountdetails_interest_accrued),
                CurrencyUtil.formatStringDollars(interestAccrued)
            )
        )
        // Daily interest comes before prior year interest here, which is the reverse of the order
        // in the other builders.
        add(createDailyInterestItem(dailyInterest))
        add(createPriorYearInterestItem(priorYearInterest))
        add(
            FlaggedPair(
                resources.getString(R.string.accountdetails_totalProjectedInterest),
                CurrencyUtil.formatStringDollars(totalProjectedInterest)
            )
        )
        add(
            FlaggedPair(
                resources.getString(R.string.accountdetails_currentRedemptionAmt),
                CurrencyUtil.formatStringDollars(currentRedemptionAmt)
            )
        )

        add(createAccountNumberItem(fullAccountNumber))
        // The term description is shown as received, without formatting.
        add(FlaggedPair(resources.getString(R.string.accountdetails_cdterm), cdTermDescription))
        add(createAccountTypeItem())
        add(createDateOpenedItem())

        // The maturity instructions header is added only for non-IRA CDs that carry instruction
        // details, so IRA CDs never show it.
        if (!isIRA && cdInstructionDetails != null) {
            add(DataOnly(resources.getString(R.string.cd_account_details_maturity_instructions)))
        }

        // The maturity row needs a non-empty date. Non-IRA CDs get a DataValueItem row and IRA CDs
        // get a FlaggedPair with the same label and text.
        if (!StringUtils.isEmpty(cdMaturityDate)) {
            if (!isIRA) {
                add(
                    DataValueItem(
                        resources.getString(R.string.cd_matures_on),
                        formatDate5(cdMaturityDate)
                    )
                )
            } else {
                add(
                    FlaggedPair(
                        resources.getString(R.string.cd_matures_on),
                        formatDate5(cdMaturityDate)
                    )
                )
            }
        }

        // Show available increases?
        if (accountDetail.ryrAvailableIndicator != null &&
            accountDetail.ryrAvailableIndicator.equals("true", ignoreCase = true)
        ) {
            // Added only when ryrAvailableIndicator equals "true" in any letter case. Any other
            // value or null leaves the row out.
            add(
                FlaggedPair(
                    resources.getString(R.string.cd_account_details_available_increases),
                    formatAvailableIncreases(accountDetail)
                )
            )
        }
        // Pay-interest and disbursement rows use the same guard but separate blocks, so the
        // frequency row always comes before the disbursement row. Both labels come from the CD
        // display helper.
        if (cdInstructionDetails?.currentTermInterestOptions != null) {
            val currentTermInterestOptions = cdInstructionDetails.currentTermInterestOptions
            // The posting frequency code is turned into display text by the helper. The same IRA
            // split as the maturity row picks the row type.
            val frequencyLabel = manageCDsHelper.getFrequencyLabel(currentTermInterestOptions.postingFrequency)
            if (!isIRA) {
                add(
                    DataValueItem(
                        resources.getString(R.string.cd_pay_my_interest),
                        frequencyLabel
                    )
                )
            } else {
                add(
                    FlaggedPair(
                        resources.getString(R.string.cd_pay_my_interest),
                        frequencyLabel
                    )
                )
            }
        }

        if (cdInstructionDetails?.currentTermInterestOptions != null) {
            val currentTermInterestOptions = cdInstructionDetails.currentTermInterestOptions
            // The disbursement option is mapped by the helper, with the same IRA or non-IRA row
            // type choice as the frequency row above.
            val disbursementLabel = manageCDsHelper.getDisbursementLabel(currentTermInterestOptions.disbursementOption)
            if (!isIRA) {
                add(
                    DataValueItem(
                        resources.getString(R.string.cd_disbursement_method),
                        disbursementLabel
                    )
                )
            } else {
                add(
                    FlaggedPair(
                        resources.getString(R.string.cd_disbursement_method),
                        disbursementLabel
                    )
                )
            }
        }

        // The renewal date row is added only when a last renewal date exists. It follows the next
        // statement row and uses the same date format.
        add(createNextStatementItem(nextStatementDate))
        if (!lastRenewalDate.isNullOrEmpty()) {
            add(
                FlaggedPair(
                    resources.getString(R.string.account_renewal_date),
                    formatDate5(lastRenewalDate)
                )
            )
        }
        if (!ownerNames.isNullOrEmpty()) {
            add(createOwnerItem(ownerNames))
        }
        if (!beneficiaryDetails.isNullOrEmpty()) {
            add(createBeneficiaryItem(beneficiaryDetails))
        }
    }

    /**
     * The value comes from the account's type, or from its product description for types without
     * their own label.
     */
    private fun createAccountTypeItem(): AccountRow {
        val name = resources.getString(R.string.account_type)
        val value = getAccountTypeLabel(account)
        return FlaggedPair(name, value)
    }

    /**
     * The date comes from the account passed to the constructor, not from the loaded detail, so
     * all four builders show the same opening date.
     */
    private fun createDateOpenedItem(): AccountRow {
        val name = resources.getString(R.string.account_date_opened)
        val date = account.accountOpeningDate
        val value = formatDate5(date)
        return FlaggedPair(name, value)
    }

    /**
     * Closed accounts get a plain FlaggedPair. Open accounts get a DataValueInfo that also carries
     * the account id with the nickname.
     */
    private fun createNicknameItem(accountNickname: String): AccountRow {
        val name = resources.getString(R.string.account_nickname)
        val value = accountNickname
        return if (account.isClosed) {
            FlaggedPair(name, value)
        } else {
            DataValueInfo(name, value, account.accountId)
        }
    }

    /**
     * Returns an empty string for a null account. Checking, savings, money market and mortgage map
     * to fixed labels. Any other type, or a null type, falls back to the product description or an
     * empty string.
     */
    private fun getAccountTypeLabel(target: Account2?): String {
        var name = ""
        if (target != null) {
            val accountType = target.accountType
            name = if (accountType != null) {
                when (accountType) {
                    AccountType.CHECKING -> resources.getString(R.string.interest_checking)
                    AccountType.SAVINGS -> resources.getString(R.string.online_savings)
                    AccountType.MONEYMARKETS -> resources.getString(R.string.money_market)
                    AccountType.MORTGAGE -> resources.getString(R.string.mortgage)
                    else -> target.productDescription ?: ""
                }
            } else {
                target.productDescription ?: ""
            }
        }
        return name
    }

    /**
     * The encrypted account number is passed through unchanged as the row value in a
     * DataValueRecord.
     */
    private fun createAccountNumberItem(accountNumber: String): AccountRow {
        val name = resources.getString(R.string.account_number)
        val value = accountNumber
        return DataValueRecord(name, value)
    }

    /**
     * This is the one FlaggedPair in this class built with flag set to true.
     */
    private fun createRoutingNumberItem(routingNumber: String): AccountRow {
        val name = resources.getString(R.string.routing_number)
        val value = routingNumber
        return FlaggedPair(name, value, flag = true)
    }

    /**
     * Two formats of the rate: the standard percent, and a five-digit percent of
     * interestRatePvtEncrypt. When that second rate is null, interestRate is used for both, so for
     * example a rate of 0.5 with no second value yields 0.5 in both fields, only with different
     * precision.
     */
    private fun createInterestRateItem(interestRate: Double, interestRatePvtEncrypt: Double?): AccountRow {
        val name = resources.getString(R.string.accountdetails_interest_rate)
        val value = NumberFormatter.formatPercent(interestRate)
        val ratePvtEncrypt = interestRatePvtEncrypt ?: interestRate
        val formattedRatePvtEncrypt = NumberFormatter.formatPercentWithDigits(ratePvtEncrypt, 5)
        return RateHolder(name, value, formattedRatePvtEncrypt)
    }

    /**
     * A negative count switches to the negative label, but the value stays the raw number, so
     * minus two shows as "-2".
     */
    private fun createTransactionsRemainingItem(transactionsRemaining: Int): AccountRow {
        return if (transactionsRemaining < 0) {
            val name = resources.getString(R.string.accountdetails_transactions_remaining_neg)
            FlaggedPair(name, transactionsRemaining.toString())
        } else {
            val name = resources.getString(R.string.accountdetails_transactions_remaining)
            FlaggedPair(name, transactionsRemaining.toString())
        }
    }

    /**
     * With two or more owners, each name is followed by a newline, the last one too, so owners A
     * and B give "A\nB\n". A single owner is shown as is. An empty list would fail on index 0,
     * which is why callers check it first.
     */
    private fun createOwnerItem(ownerNames: ArrayList<String>): AccountRow {
        val value: String = if (ownerNames.size > 1) {
            var inputString = ""
            for (owner in ownerNames) {
                inputString += "$owner\n"
            }
            inputString
        } else ownerNames[0]
        // The plural form of the label is chosen from the number of owners.
        val name = resources.getQuantityString(R.plurals.account_owner, ownerNames.size)
        return FlaggedPair(name, value)
    }

    /**
     * The date string is passed on even when null, and DateUtils2 decides what a null or
     * unparsable date becomes.
     */
    private fun createNextStatementItem(nextStatementDate: String?): AccountRow {
        val name = resources.getString(R.string.next_statement)
        val value = formatDate5(nextStatementDate)
        return DataValueHolder(name, value)
    }

    /**
     * Year-to-date, prior year and daily interest rows all format a Double with formatDollars,
     * unlike balances, which are strings.
     */
    private fun createYearToDateInterestItem(yearToDateInterest: Double): AccountRow {
        val name = resources.getString(R.string.accountdetails_interestYTD)
        val value = CurrencyUtil.formatDollars(yearToDateInterest)
        return FlaggedPair(name, value)
    }

    private fun createPriorYearInterestItem(priorYearInterest: Double): AccountRow {
        val name = resources.getString(R.string.accountdetails_interest_prioryear)
        val value = CurrencyUtil.formatDollars(priorYearInterest)
        return FlaggedPair(name, value)
    }

    private fun createDailyInterestItem(dailyInterest: Double): AccountRow {
        val name = resources.getString(R.string.accountdetails_dailyinterest)
        val value = CurrencyUtil.formatDollars(dailyInterest)
        return FlaggedPair(name, value)
    }

    // show early direct deposit eligibility
    private fun createEarlyDirectDepositItem(isEarlyDirectEligible: Boolean): AccountRow {
        val name = resources.getString(R.string.early_direct_deposit)
        // show mock status when feature flag is on
        val value = if (isEarlyDirectEligible || FeatureManager.isEarlyDirectDepositMockDataEnabled()) {
            resources.getString(com.dralevan.R.string.yes)
        } else {
            resources.getString(com.dralevan.R.string.no)
        }
        // Early direct deposit is the only row here built as a DataValueDefault.
        return DataValueDefault(name, value)
    }

    private fun createBeneficiaryItem(beneficiaryDetails: ArrayList<Beneficiary>): AccountRow {
        return if (beneficiaryDetails.size > 1) {
            // Only the first nine beneficiaries are named, while the count and the plural title use
            // the full list size. With twelve beneficiaries the value reads "12" plus the count
            // label and the title is chosen for twelve.
            val beneficiaryList = beneficiaryDetails.take(9)
            var beneficiaryNames = ""
            for (beneficiary in beneficiaryList) {
                // Each name takes fullName and falls back to beneficiaryName, followed by a comma
                // that the last name keeps too, so two beneficiaries A and B give "A,B,".
                beneficiaryNames += "${beneficiary.fullName ?: beneficiary.beneficiaryName}" + ","
            }
            val beneficiaryTitle = resources.getQuantityString(R.plurals.account_beneficiary, beneficiaryDetails.size)
            val beneficiariesSizeStr = beneficiaryDetails.size.toString() + " " + resources.getString(R.string.account_beneficiaries_count)
            DataValueInfo(beneficiaryTitle, beneficiariesSizeStr, beneficiaryNames)
        } else {
            val beneficiaryTitle = resources.getQuantityString(R.plurals.account_beneficiary, beneficiaryDetails.size)
            // Reached for a list of size one. The callers skip empty lists, since index 0 would
            // fail there.
            val beneficiaryValue = beneficiaryDetails[0].fullName ?: beneficiaryDetails[0].beneficiaryName
            FlaggedPair(beneficiaryTitle, beneficiaryValue)
        }
    }

    private fun createAnnualPercentageYieldItem(annualPercentageYield: Double): AccountRow {
        val name = resources.getString(R.string.accountdetails_annualpercentage)
        val value = NumberFormatter.formatPercent(annualPercentageYield)
        return FlaggedPair(name, value)
    }

    /**
     * The sign of the parsed balance picks the label, and the value is formatted the same way in
     * both cases, so "-12.50" gets the negative label with the formatted amount.
     */
    private fun createCurrentBalanceItem(availableBalance: String): AccountRow {
        return if (isNegativeBalance(availableBalance)) {
            val name = resources.getString(R.string.current_balance_neg)
            FlaggedPair(name, CurrencyUtil.formatStringDollars(availableBalance))
        } else {
            val name = resources.getString(R.string.current_balance)
            FlaggedPair(name, CurrencyUtil.formatStringDollars(availableBalance))
        }
    }

    /**
     * Checks if a given balance is negative.
     * @param balance A string balance.
     * @return True if the balance is negative, else otherwise.
     */
    fun isNegativeBalance(balance: String): Boolean {
        // The string is parsed to a BigDecimal, so a balance such as "-0.01" counts as negative
        // and "0.00" does not.
        return CurrencyUtil.parseBigDecimal(balance) < BigDecimal.ZERO
    }

    /**
     * Both SimpleDateFormat instances are created on each call. The class is not thread-safe, so
     * nothing shared is reused. The input must match year-month-day, a literal T and
     * hours-minutes-seconds; the output is an abbreviated month, a two-digit day and a four-digit
     * year in US locale.
     */
    private fun formatDate5(dateToFormat: String?): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        val outputFormat = SimpleDateFormat("MMM dd, yyyy", Locale.US)
        return DateUtils2.reformatDate(dateToFormat, inputFormat, outputFormat)
    }

    /**
     * Total and used are converted with toInt before subtracting. The text after "of" takes the
     * raw totalAllowedRateIncreases field, not the converted integer, so with two allowed and one
     * used it reads "1 of " followed by the total as stored.
     */
    private fun formatAvailableIncreases(accountDetail: CdAccount): String {
        val totalIncreases = accountDetail.totalAllowedRateIncreases.toInt()
        val usedIncreases = accountDetail.ryrIncreasesUsed.toInt()
        val availableIncreases = totalIncreases - usedIncreases
        return "$availableIncreases of ${accountDetail.totalAllowedRateIncreases}"
    }
}
