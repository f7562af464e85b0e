/*
 * Copies one TransferAccount into a new Account field by field. Most values are read from the
 * optional domainDetails, so when domainDetails is missing those fields stay null, and the
 * external-account flag becomes false.
 */
package mapper

import accounts.model.RetirementPlan
import com.dralevan.lib.bank.accounts.domain.model.Account
import com.dralevan.MobileBanking.transfers.network.response.accounts.TransferAccount

/** A transfer-accounts response entry as the domain account that the transfer screens list. */
fun TransferAccount.toDomainAccount(): Account =
    Account().apply {
        setAccountId(this@toDomainAccount.domainDetails?.accountId)
        setAccountNumberEncrypted(this@toDomainAccount.accountNumberPvtEncrypt)
        setAccountStatus(this@toDomainAccount.accountStatus)
        setAccountType(this@toDomainAccount.accountType)
        setAccountNickname(this@toDomainAccount.nickname)
        // Balances go in as plain decimal strings, so 1E+3 becomes "1000" and not scientific
        // notation; a null balance stays null.
        setAvailableBalanceEncrypted(this@toDomainAccount.availableBalance?.toPlainString())
        setCurrentBalanceEncrypted(this@toDomainAccount.currentBalance?.toPlainString())
        // Missing flags count as false, as in the other account mappings.
        setTransferFromIndicator(this@toDomainAccount.isTransferEligibleFrom == true)
        setTransferToIndicator(this@toDomainAccount.isTransferEligibleTo == true)
        setExternalAccountIndicator(this@toDomainAccount.domainDetails?.externalAccountIndicator == true)
        setBankName(this@toDomainAccount.domainDetails?.bankName)
        setCfiid(this@toDomainAccount.domainDetails?.cfiid)
        setOwnershipType(this@toDomainAccount.domainDetails?.ownershipType)
        setProductId(this@toDomainAccount.domainDetails?.productId?.toString())
        setProductDescription(this@toDomainAccount.domainDetails?.productDescription)
        setRetirementIndicator(this@toDomainAccount.domainDetails?.retirementIndicator)
        setSpeed(this@toDomainAccount.domainDetails?.speed)
        setStkSummary(this@toDomainAccount.domainDetails?.stkSummary)
        setVendorAccountStatus(this@toDomainAccount.domainDetails?.vendorAccountStatus)
        // A retirement plan is set only when one is present; otherwise the Account keeps whatever
        // plan it starts with.
        this@toDomainAccount.domainDetails?.retirementPlan?.let { setRetirementPlan(RetirementPlan(it.planId, it.planType, it.planNumber)) }
    }
