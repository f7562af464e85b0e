package com.dralevan.lib.featureflags

import androidx.annotation.Keep

/**
 * Feature management singleton includes options that can be turned
 * on or off. Feature Flags are defaulted to false.
 *
 * Configurable values are separated into sections either MOCK or FLAG.
 *
 * FLAG - These are values that are toggled for either Dev testing or debug testing.
 * MOCK - Mocks are disabled by default, but they can be toggled on in order to
 *        provide a more specific use case for development and testing.
 *
 * The setters store the values, but every getter reports false.
 */
object FeatureManager {

    // FLAG : Enable forced update
    private var isForcedUpdateEnabled: Boolean = false

    // FLAG : Forced empty onboarding GUID bypass feature
    private var isForcedBypassEmptyGuidEnabled: Boolean = false

    // FLAG
    private var isTransmitDebugMessageEnabled: Boolean = false

    // FLAG
    private var isForceCdGraceCardEnabled: Boolean = false

    // MOCK : Error on auth code
    private var isPlaidAuthCallForcedFailure: Boolean = false

    // MOCK : Use the Transmit sandbox
    private var isTransmitSandboxEnabled: Boolean = false

    // MOCK : Ability use TransmitV2
    @Keep
    private var isTransmitV2: Boolean = false

    // MOCK : Use Round Up Booster mock data
    private var isUseRoundUpBoosterMockData: Boolean = false

    // MOCK : Use Mock Insights data if true, Use Non-mock if false
    private var isInsightsUseMockData: Boolean = false

    // MOCK : Mock the Plaid message as the highest priority Insight
    private var isInsightsMockPlaidMessageHighestPriority: Boolean = false

    // MOCK : Mock a disabled SS booster in Insights
    private var isInsightsMockDisabledSSBooster: Boolean = false

    // MOCK : Use Insights version V2
    private var isInsightsUseVersionV2: Boolean = false

    // APIGEE EWT feature toggle
    private var isApigeeEWTEnabled: Boolean = false

    /**
     * Reports false whatever setApigeeEWTEnabled stored. The private field shares this name, which
     * Kotlin allows because a property and a function live in separate namespaces. Renaming either
     * one does not affect the other.
     */
    fun isApigeeEWTEnabled(): Boolean {
        return false
    }

    // MOCK: Use Mock Plaid data if true, Use Non-mock if false
    private var isPlaidUseMockData: Boolean = false

    // MOCK : disable joint permission to view booster transactions
    private var isDisableJointPermissionViewBoosterTransactions: Boolean = false

    // MOCK : disable joint permission to delete boosters
    private var isDisableJointPermissionDeleteBooster: Boolean = false

    // MOCK : disable joint permission to edit boosters
    private var isDisableJointPermissionEditBooster: Boolean = false

    // MOCK : force user to have wealth relation
    @Keep
    private var isForceUserToHaveWealthRelation = false

    // MOCK : Define whether to activate developer interrupt for the login screen
    private var isDeveloperLoginInterruptActive: Boolean = false

    // MOCK : Use mock Adobe banner in Insights
    private var isInsightsUseMockAdobeBanner = false

    // MOCK : Use mock data for ATM locations
    private var isUseMockDataForATMLocation: Boolean = false

    // MOCK : Use New ATM service
    private var isDarklyOverrideUseNewATMService: Boolean = false

    // MOCK: Enable open animation
    private var isOpenAnimationEnabled: Boolean = false

    // MOCK: Enable ZelleProfile Mock data
    private var isZelleProfileMockData: Boolean = false

    // MOCK: Enable ZelleEnrollment Mock data
    private var isZelleEnrollmentMockData: Boolean = false

    // MOCK: force cover draft update success state
    private var isSelveRenMockForceUpdateSuccessState = false

    // MOCK: customer indicator under opt in flow
    private var isSelveRenMockOptInAllowanceCustomerIndicatorTrue = false

    // MOCK: customer indicator under opt out flow
    private var isSelveRenMockOptOutAllowanceCustomerIndicatorFalse = false

    // MOCK: coverage amount options if true, Use FE if false
    private var isSelveRenMockCoverageAmountOptions = false

    // MOCK: allowance current amount
    private var isSelveRenMockAllowanceCurrentAmount = false

    @Keep
    private var isAFGAccounts = false

    /**
     * Kept from shrinking for the same reason as isAFGAccounts. The two are independent fields
     * with separate setters, and setting one never changes the other.
     */
    @Keep
    private var isAFGAccountsV1 = false

    /**
     * Kept from shrinking. The value stored by setDarklyFlagWealthManagement never reaches
     * isDarklyFlagWealthManagement(), which returns false.
     */
    @Keep
    private var isDarklyFlagWealthManagement = false

    /**
     * Kept from shrinking. setOverdraftTransferAlertEnabled writes here, and
     * isOverdraftTransferAlertEnabled() reports false regardless.
     */
    @Keep
    private var isOverdraftTransferAlertEnabled = false

    // MOCK : Boolean flag to mock disconnected boosters
    private var isPlaidMockDisconnectedBoosters: Boolean = false

    // MOCK : Boolean flag to mock the eav screen.
    private var isPlaidMockEAVEnterAccount: Boolean = false

    // MOCK : Boolean flag to mock the plaid hub screen.
    private var isPlaidMockZensaRio: Boolean = false

    // FLAG : Plaid hub
    private var isDarklyZensaRioEnabled: Boolean = false

    /**
     * Returns false even after setDarklyZensaRioEnabled(true). Callers branching on this always
     * take the disabled path, so the plaid hub path is only reachable through code that reads
     * something else.
     */
    fun isDarklyZensaRioEnabled(): Boolean {
        return false
    }

    // MOCK : Boolean flag to mock the non plaid
    // no plaid bank branding will be available
    private var isPlaidMockMapPlaidToFiserv: Boolean = false

    // MOCK: flag to disable/enable new plaid aggregation process
    private var isDarklyFlagPlaidAggregationEnabled: Boolean = false

    // MOCK: flag to disable/block UI for all plaid connections
    private var isDarklyFlagPlaidKillSwitchEnabled: Boolean = false

    // MOCK: flag to disable/enable new snapshot aggregation process
    private var isDarklyFlagSnapshotAggregationEnabled: Boolean = false

    // MOCK: flag to disable CD Manage EWD
    private var isDarklyFlagDisableCDManageEWDEnabled: Boolean = false

    // MOCK: flag to enable Round up's block experience
    private var isDarklyFlagZalveNixEnabled: Boolean = false

    // MOCK: flag to enable Cover Draft Phase 3
    private var isDarklyFlagSelveRenPhaseThreeEnabled: Boolean = false

    // MOCK: use mock data for CD Manage Last Day of Maturity After 9
    private var isUseMockDataForCDManageLastDayOfMaturityAfter9: Boolean = false

    // MOCK: use mock data for Savings Toolkit
    private var isVelreRioUseMockData: Boolean = false

    // MOCK: flag to enable Round Ups for external accounts
    private var isDarklyFlagZalveNixExternalAccountsEnabled: Boolean = false

    // MOCK: flag to enable Datadog
    private var isDarklyFlagDatadogEnabled: Boolean = false

    // MOCK: flag to enable Datadog logging
    private var isDarklyFlagDatadogLoggingEnabled: Boolean = false

    // MOCK: flag to enable crash reporting with Datadog
    private var isDarklyFlagDatadogCrashReportingEnabled: Boolean = false

    // MOCK: flag to enable screen & user behavior tracking
    private var isDarklyFlagDatadogRumEnabled: Boolean = false

    // FLAG MOCK: flag to debug Cover Draft Risk Levels
    private var isSelveRenMockRiskLevel0NoRisk: Boolean = false
    /**
     * The three risk-level fields are independent booleans, not one enum. Nothing here stops more
     * than one of them being set to true at once.
     */
    private var isSelveRenMockRiskLevel1LowRisk: Boolean = false
    /**
     * Setting high risk does not clear the level 0 or level 1 flags, so any exclusivity has to be
     * kept by the caller.
     */
    private var isSelveRenMockRiskLevel2HighRisk: Boolean = false

    // FLAG MOCK: flag to debug Cover Draft eligibility
    private var isSelveRenMockEligibility0ProbationaryPeriod: Boolean = false
    /**
     * The eligibility flags 0 to 3 are independent booleans. Setting one does not reset the
     * others, so several can hold true together.
     */
    private var isSelveRenMockEligibility1Available: Boolean = false
    /**
     * Same rule as the other eligibility flags: exclusivity is the caller's job.
     */
    private var isSelveRenMockEligibility2NotEligible: Boolean = false
    /**
     * Same rule as the other eligibility flags: opting out here clears no other flag.
     */
    private var isSelveRenMockEligibility3OptedOut: Boolean = false
    /**
     * The overdrawn account mock stands apart from the eligibility and risk flags and can be
     * combined with any of them.
     */
    private var isSelveRenMockOverdrawnAccount: Boolean = false

    // FLAG: flag to enable LogRocket
    private var isDarklyFlagLogRocketEnabled: Boolean = false

    // FLAG: flag to mock 'takeActionDate' feature for Cover Draft Phase 3
    private var isSelveRenMockTakeActionDate: Boolean = false

    // FLAG: flag to enable 'New Customer Limit Outbound Transfer' feature for Outbound Transfer
    private var isDarklyFlagNewCustomerLimitOutboundTransferEnabled: Boolean = false

    // FLAG : flag to enable Early Direct Deposit API
    private var isDarklyFlagEarlyDirectDepositEnabled: Boolean = false

    // FLAG : flag to enable Early Direct Deposit Mock Data
    private var isEarlyDirectDepositMockDataEnabled: Boolean = false

    //FLAG: flag to enable the zelle two way sms
    private var isDarklyFlagZelleTwoWaySmsEnabled : Boolean = false

    /**
     * Written only by setDarklyFlagStatusTrackerEnabled, and isDarklyFlagStatusTrackerEnabled()
     * returns false regardless.
     */
    private var isDarklyFlagStatusTrackerEnabled: Boolean = false

    // MOCK: Override surveys
    private var isDarklyOverrideSurveysEnabled: Boolean = false

    // MOCK : Bucket Distribute enhancements
    private var isDarklyFlagBucketDistributeEnhancementsEnabled: Boolean = false

    // MOCK : Enable Bucket Goals
    private var isDarklyFlagBucketGoalsEnabled: Boolean = false

    /**
     * Every setter in this object only assigns its own field. None validates input, notifies
     * anyone, or touches another flag. Each call overwrites the last, so repeated calls are
     * harmless. The fields are plain vars with no synchronization, so writes from different
     * threads carry no visibility guarantee.
     */
    fun setAFGAccounts(afgAccounts: Boolean) {
        isAFGAccounts = afgAccounts
    }

    fun setAFGAccountsV1(afgAccounts: Boolean) {
        isAFGAccountsV1 = afgAccounts
    }

    fun setSelveRenMockAllowanceCurrentAmount(mockAllowanceCurrentAmount: Boolean) {
        isSelveRenMockAllowanceCurrentAmount = mockAllowanceCurrentAmount
    }

    fun setSelveRenMockCoverageAmountOptions(mockCoverageAmount: Boolean) {
        isSelveRenMockCoverageAmountOptions = mockCoverageAmount
    }

    fun setSelveRenMockForceUpdateSuccessState(forceUpdateSuccessState: Boolean) {
        isSelveRenMockForceUpdateSuccessState = forceUpdateSuccessState
    }

    fun setSelveRenMockOptInAllowanceCustomerIndicatorTrue(customerIndicator: Boolean) {
        isSelveRenMockOptInAllowanceCustomerIndicatorTrue = customerIndicator
    }

    fun setSelveRenMockOptOutAllowanceCustomerIndicatorFalse(customerIndicator: Boolean) {
        isSelveRenMockOptOutAllowanceCustomerIndicatorFalse = customerIndicator
    }

    fun setDarklyFlagZalveNixEnabled(zalveNixEnabled: Boolean) {
        isDarklyFlagZalveNixEnabled = zalveNixEnabled
    }

    fun setDarklyFlagZalveNixExternalAccountsEnabled(zalveNixExternalAccountsEnabled: Boolean) {
        isDarklyFlagZalveNixExternalAccountsEnabled = zalveNixExternalAccountsEnabled
    }

    /**
     * The `this.` qualifier here is only style, since the parameter name differs from the field
     * name. The setters without it behave the same.
     */
    fun setDarklyFlagSnapshotAggregationEnabled(flag: Boolean) {
        this.isDarklyFlagSnapshotAggregationEnabled = flag
    }

    fun setDarklyFlagDisableCDManageEWDEnabled(flag: Boolean) {
        this.isDarklyFlagDisableCDManageEWDEnabled = flag
    }

    fun setDarklyFlagSelveRenPhaseThreeEnabled(selveRenPhaseThreeEnabled: Boolean) {
        this.isDarklyFlagSelveRenPhaseThreeEnabled = selveRenPhaseThreeEnabled
    }

    fun setUseMockDataForCDManageLastDayOfMaturityAfter9(enabled: Boolean) {
        isUseMockDataForCDManageLastDayOfMaturityAfter9 = enabled
    }

    /**
     * The parameter shadows the field's name, so `this.` is what makes this line write the field.
     * Dropping it would assign the parameter to itself and leave the field unchanged.
     */
    fun setVelreRioUseMockData(isVelreRioUseMockData: Boolean) {
        this.isVelreRioUseMockData = isVelreRioUseMockData
    }

    fun setDarklyFlagDatadogEnabled(datadogEnabled: Boolean) {
        this.isDarklyFlagDatadogEnabled = datadogEnabled
    }

    fun setDarklyFlagDatadogLoggingEnabled(datadogLoggingEnabled: Boolean) {
        this.isDarklyFlagDatadogLoggingEnabled = datadogLoggingEnabled
    }

    fun setDarklyFlagDatadogCrashReportingEnabled(datadogCrashReportingEnabled: Boolean) {
        this.isDarklyFlagDatadogCrashReportingEnabled = datadogCrashReportingEnabled
    }

    fun setDarklyFlagDatadogRumEnabled(datadogRumEnabled: Boolean) {
        this.isDarklyFlagDatadogRumEnabled = datadogRumEnabled
    }

    fun setDarklyFlagLogRocketEnabled(logRocketEnabled: Boolean) {
        this.isDarklyFlagLogRocketEnabled = logRocketEnabled
    }

    /**
     * Ordering between the eligibility setters does not matter, because each writes only its own
     * field.
     */
    fun setSelveRenMockEligibility0ProbationaryPeriod(eligibility0ProbationaryPeriod: Boolean) {
        isSelveRenMockEligibility0ProbationaryPeriod = eligibility0ProbationaryPeriod
    }

    fun setSelveRenMockEligibility1Available(eligibility1Available: Boolean) {
        isSelveRenMockEligibility1Available = eligibility1Available
    }

    fun setSelveRenMockEligibility2NotEligible(eligibility2NotEligible: Boolean) {
        isSelveRenMockEligibility2NotEligible = eligibility2NotEligible
    }

    fun setSelveRenMockEligibility3OptedOut(eligibility3OptedOut: Boolean) {
        isSelveRenMockEligibility3OptedOut = eligibility3OptedOut
    }

    fun setSelveRenMockOverdrawnAccount(overdrawnAccount: Boolean) {
        isSelveRenMockOverdrawnAccount = overdrawnAccount
    }

    /**
     * The parameter `b` is just the new value. As with the other setters, false clears the field
     * and true sets it.
     */
    fun setSelveRenMockRiskLevel0NoRisk(b: Boolean) {
        isSelveRenMockRiskLevel0NoRisk = b
    }

    fun setSelveRenMockRiskLevel1LowRisk(b: Boolean) {
        isSelveRenMockRiskLevel1LowRisk = b
    }

    fun setSelveRenMockRiskLevel2HighRisk(b: Boolean) {
        isSelveRenMockRiskLevel2HighRisk = b
    }

    fun setSelveRenMockTakeActionDate(b: Boolean) {
        isSelveRenMockTakeActionDate = b
    }

    fun setDarklyFlagNewCustomerLimitOutboundTransferEnabled(flag: Boolean) {
        isDarklyFlagNewCustomerLimitOutboundTransferEnabled = flag
    }

    fun setDarklyFlagEarlyDirectDepositEnabled(flag: Boolean) {
        isDarklyFlagEarlyDirectDepositEnabled = flag
    }

    fun setDarklyFlagZelleTwoWaySmsEnabled(flag: Boolean) {
       isDarklyFlagZelleTwoWaySmsEnabled = flag
    }

    fun setEarlyDirectDepositMockDataEnabled(flag: Boolean) {
        isEarlyDirectDepositMockDataEnabled = flag
    }

    fun setDarklyFlagStatusTrackerEnabled(flag: Boolean) {
        this.isDarklyFlagStatusTrackerEnabled = flag
    }

    /**
     * Stores the value but does not change what isApigeeEWTEnabled() returns, which is false.
     */
    fun setApigeeEWTEnabled(flag: Boolean) {
        isApigeeEWTEnabled = flag
    }

    fun setDarklyFlagBucketDistributeEnhancementsEnabled(flag: Boolean) {
        isDarklyFlagBucketDistributeEnhancementsEnabled = flag
    }

    fun setDarklyFlagBucketGoalsEnabled(flag: Boolean) {
        isDarklyFlagBucketGoalsEnabled = flag
    }

    fun setDarklyFlagPlaidAggregationEnabled(flag: Boolean) {
        isDarklyFlagPlaidAggregationEnabled = flag
    }

    fun setDarklyFlagPlaidKillSwitchEnabled(flag: Boolean) {
        isDarklyFlagPlaidKillSwitchEnabled = flag
    }

    fun setDarklyFlagWealthManagement(flag: Boolean) {
        isDarklyFlagWealthManagement = flag
    }

    fun setDarklyOverrideSurveysEnabled(flag: Boolean) {
        isDarklyOverrideSurveysEnabled = flag
    }

    fun setDarklyOverrideUseNewATMService(flag: Boolean) {
        isDarklyOverrideUseNewATMService = flag
    }

    /**
     * Stores the value but does not change what isDarklyZensaRioEnabled() returns, which is false.
     */
    fun setDarklyZensaRioEnabled(flag: Boolean) {
        isDarklyZensaRioEnabled = flag
    }

    fun setDeveloperLoginInterruptActive(flag: Boolean) {
        isDeveloperLoginInterruptActive = flag
    }

    fun setDisableJointPermissionDeleteBooster(flag: Boolean) {
        isDisableJointPermissionDeleteBooster = flag
    }

    fun setDisableJointPermissionEditBooster(flag: Boolean) {
        isDisableJointPermissionEditBooster = flag
    }

    fun setDisableJointPermissionViewBoosterTransactions(flag: Boolean) {
        isDisableJointPermissionViewBoosterTransactions = flag
    }

    fun setForceCdGraceCardEnabled(flag: Boolean) {
        isForceCdGraceCardEnabled = flag
    }

    fun setForceUserToHaveWealthRelation(flag: Boolean) {
        isForceUserToHaveWealthRelation = flag
    }

    fun setForcedBypassEmptyGuidEnabled(flag: Boolean) {
        isForcedBypassEmptyGuidEnabled = flag
    }

    fun setForcedUpdateEnabled(flag: Boolean) {
        isForcedUpdateEnabled = flag
    }

    fun setInsightsMockDisabledSSBooster(flag: Boolean) {
        isInsightsMockDisabledSSBooster = flag
    }

    fun setInsightsMockPlaidMessageHighestPriority(flag: Boolean) {
        isInsightsMockPlaidMessageHighestPriority = flag
    }

    fun setInsightsUseMockAdobeBanner(flag: Boolean) {
        isInsightsUseMockAdobeBanner = flag
    }

    fun setInsightsUseMockData(flag: Boolean) {
        isInsightsUseMockData = flag
    }

    fun setInsightsUseVersionV2(flag: Boolean) {
        isInsightsUseVersionV2 = flag
    }

    fun setOpenAnimationEnabled(flag: Boolean) {
        isOpenAnimationEnabled = flag
    }

    fun setOverdraftTransferAlertEnabled(flag: Boolean) {
        isOverdraftTransferAlertEnabled = flag
    }

    fun setPlaidAuthCallForcedFailure(flag: Boolean) {
        isPlaidAuthCallForcedFailure = flag
    }

    fun setPlaidMockDisconnectedBoosters(flag: Boolean) {
        isPlaidMockDisconnectedBoosters = flag
    }

    fun setPlaidMockEAVEnterAccount(flag: Boolean) {
        isPlaidMockEAVEnterAccount = flag
    }

    fun setPlaidMockMapPlaidToFiserv(flag: Boolean) {
        isPlaidMockMapPlaidToFiserv = flag
    }

    fun setPlaidMockZensaRio(flag: Boolean) {
        isPlaidMockZensaRio = flag
    }

    fun setPlaidUseMockData(flag: Boolean) {
        isPlaidUseMockData = flag
    }

    fun setTransmitDebugMessageEnabled(flag: Boolean) {
        isTransmitDebugMessageEnabled = flag
    }

    fun setTransmitSandboxEnabled(flag: Boolean) {
        isTransmitSandboxEnabled = flag
    }

    fun setTransmitV2(flag: Boolean) {
        isTransmitV2 = flag
    }

    fun setUseMockDataForATMLocation(flag: Boolean) {
        isUseMockDataForATMLocation = flag
    }

    fun setUseRoundUpBoosterMockData(flag: Boolean) {
        isUseRoundUpBoosterMockData = flag
    }

    fun setZelleEnrollmentMockData(flag: Boolean) {
        isZelleEnrollmentMockData = flag
    }

    fun setZelleProfileMockData(flag: Boolean) {
        isZelleProfileMockData = flag
    }

    // Every flag reads as false, whatever was set.
    fun isAFGAccounts(): Boolean {
        // This reads no field. Flipping the matching setter has no effect on callers until the
        // body returns the stored field instead of the literal.
        return false
    }

    /**
     * Independent of isAFGAccounts(); both report false.
     */
    fun isAFGAccountsV1(): Boolean {
        return false
    }

    fun isSelveRenMockAllowanceCurrentAmount(): Boolean {
        return false
    }

    fun isSelveRenMockCoverageAmountOptions(): Boolean {
        return false
    }

    /**
     * The same holds for the four eligibility getters: none reports true, so no mocked eligibility
     * state is ever selected here.
     */
    fun isSelveRenMockEligibility0ProbationaryPeriod(): Boolean {
        return false
    }

    fun isSelveRenMockEligibility1Available(): Boolean {
        return false
    }

    fun isSelveRenMockEligibility2NotEligible(): Boolean {
        return false
    }

    fun isSelveRenMockEligibility3OptedOut(): Boolean {
        return false
    }

    fun isSelveRenMockForceUpdateSuccessState(): Boolean {
        return false
    }

    fun isSelveRenMockOptInAllowanceCustomerIndicatorTrue(): Boolean {
        return false
    }

    fun isSelveRenMockOptOutAllowanceCustomerIndicatorFalse(): Boolean {
        return false
    }

    fun isSelveRenMockOverdrawnAccount(): Boolean {
        return false
    }

    /**
     * Because all three risk getters report false, a caller checking them in order finds no mocked
     * risk level and falls through to its default handling.
     */
    fun isSelveRenMockRiskLevel0NoRisk(): Boolean {
        return false
    }

    fun isSelveRenMockRiskLevel1LowRisk(): Boolean {
        return false
    }

    fun isSelveRenMockRiskLevel2HighRisk(): Boolean {
        return false
    }

    fun isSelveRenMockTakeActionDate(): Boolean {
        return false
    }

    fun isDarklyFlagBucketDistributeEnhancementsEnabled(): Boolean {
        return false
    }

    fun isDarklyFlagBucketGoalsEnabled(): Boolean {
        return false
    }

    fun isDarklyFlagSelveRenPhaseThreeEnabled(): Boolean {
        return false
    }

    fun isDarklyFlagDatadogCrashReportingEnabled(): Boolean {
        return false
    }

    fun isDarklyFlagDatadogEnabled(): Boolean {
        return false
    }

    fun isDarklyFlagDatadogLoggingEnabled(): Boolean {
        return false
    }

    fun isDarklyFlagDatadogRumEnabled(): Boolean {
        return false
    }

    fun isDarklyFlagDisableCDManageEWDEnabled(): Boolean {
        return false
    }

    fun isDarklyFlagEarlyDirectDepositEnabled(): Boolean {
        return false
    }

    fun isDarklyFlagLogRocketEnabled(): Boolean {
        return false
    }

    fun isDarklyFlagNewCustomerLimitOutboundTransferEnabled(): Boolean {
        return false
    }

    fun isDarklyFlagPlaidAggregationEnabled(): Boolean {
        return false
    }

    /**
     * A kill-switch getter that always returns false means callers never see the plaid kill switch
     * as engaged through this object.
     */
    fun isDarklyFlagPlaidKillSwitchEnabled(): Boolean {
        return false
    }

    fun isDarklyFlagZalveNixEnabled(): Boolean {
        return false
    }

    fun isDarklyFlagZalveNixExternalAccountsEnabled(): Boolean {
        return false
    }

    fun isDarklyFlagSnapshotAggregationEnabled(): Boolean {
        return false
    }

    fun isDarklyFlagStatusTrackerEnabled(): Boolean {
        return false
    }

    fun isDarklyFlagWealthManagement(): Boolean {
        return false
    }

    fun isDarklyFlagZelleTwoWaySmsEnabled(): Boolean {
        return false
    }

    fun isDarklyOverrideSurveysEnabled(): Boolean {
        return false
    }

    fun isDarklyOverrideUseNewATMService(): Boolean {
        return false
    }

    fun isDeveloperLoginInterruptActive(): Boolean {
        return false
    }

    fun isDisableJointPermissionDeleteBooster(): Boolean {
        return false
    }

    fun isDisableJointPermissionEditBooster(): Boolean {
        return false
    }

    fun isDisableJointPermissionViewBoosterTransactions(): Boolean {
        return false
    }

    fun isEarlyDirectDepositMockDataEnabled(): Boolean {
        return false
    }

    fun isForceCdGraceCardEnabled(): Boolean {
        return false
    }

    fun isForceUserToHaveWealthRelation(): Boolean {
        return false
    }

    fun isForcedBypassEmptyGuidEnabled(): Boolean {
        return false
    }

    /**
     * Forced update reads as off whatever setForcedUpdateEnabled stored, so any forced update
     * check relying on this never triggers.
     */
    fun isForcedUpdateEnabled(): Boolean {
        return false
    }

    fun isInsightsMockDisabledSSBooster(): Boolean {
        return false
    }

    fun isInsightsMockPlaidMessageHighestPriority(): Boolean {
        return false
    }

    fun isInsightsUseMockAdobeBanner(): Boolean {
        return false
    }

    fun isInsightsUseMockData(): Boolean {
        return false
    }

    fun isInsightsUseVersionV2(): Boolean {
        return false
    }

    fun isOpenAnimationEnabled(): Boolean {
        return false
    }

    fun isOverdraftTransferAlertEnabled(): Boolean {
        return false
    }

    fun isPlaidAuthCallForcedFailure(): Boolean {
        return false
    }

    fun isPlaidMockDisconnectedBoosters(): Boolean {
        return false
    }

    fun isPlaidMockEAVEnterAccount(): Boolean {
        return false
    }

    fun isPlaidMockMapPlaidToFiserv(): Boolean {
        return false
    }

    fun isPlaidMockZensaRio(): Boolean {
        return false
    }

    fun isPlaidUseMockData(): Boolean {
        return false
    }

    fun isVelreRioUseMockData(): Boolean {
        return false
    }

    fun isTransmitDebugMessageEnabled(): Boolean {
        return false
    }

    fun isTransmitSandboxEnabled(): Boolean {
        return false
    }

    /**
     * isTransmitV2 is kept from shrinking, yet this getter reads the literal false rather than
     * that field.
     */
    fun isTransmitV2(): Boolean {
        return false
    }

    fun isUseMockDataForATMLocation(): Boolean {
        return false
    }

    fun isUseMockDataForCDManageLastDayOfMaturityAfter9(): Boolean {
        return false
    }

    fun isUseRoundUpBoosterMockData(): Boolean {
        return false
    }

    fun isZelleEnrollmentMockData(): Boolean {
        return false
    }

    fun isZelleProfileMockData(): Boolean {
        // This is the last getter. Adding a new flag here means adding a field, a setter and a
        // getter, and the getter must return the field for the setter to have any effect.
        return false
    }
}
