/*
 * Helpers that read SMS sign-on and risk-status data. Risk entries are split into user events and
 * non-user events, and they are counted by fraud status to decide the risk tier, whether sign-on
 * must run again, and whether the only open item is a settled user event. A null response or list
 * always counts as "no risk".
 */
package app.zelle.risk

import app.enroll.model.EventType
import app.enroll.model.FraudStatus
import app.enroll.model.Token
import app.enroll.model.VerificationStatus2
import app.mapping.SessionState
import app.token.SignOnResponse
import com.dralevan.zelle.network.response.SmsRiskStatusResponse

/**
 * The method matches if either field holds the marker.
 */
fun SessionState.isOtpMethod(): Boolean = otpToken == "OTP" || userId == "OTP"

fun SessionState.isTwoWaySmsMethod(): Boolean = otpToken == "TWOWAYSMS" || userId == "TWOWAYSMS"

fun SignOnResponse.isTwoWaySmsChallenge(): Boolean =
    mitigationSource == "TWOWAYSMS" || mitigationMethod == "TWOWAYSMS"

/**
 * For example, a null response or one with only user events gives 1, and any non-user entry gives
 * 2.
 */
fun riskTier(response: SmsRiskStatusResponse?): Int =
    if (response.hasNonUserRisk()) 2 else 1

/**
 * Elvis binds tighter than '>', so this reads (size ?: 0) > 0, and null gives false.
 */
fun SmsRiskStatusResponse?.hasInProgressRisk(): Boolean =
    this?.riskStatus?.filterInProgressWithoutUserEvents()?.size ?: 0 > 0

/**
 * The sign-on checks must run again while a risk is still open: in progress, delayed or on hold.
 */
fun SmsRiskStatusResponse?.isSignOnRequired(): Boolean = hasInProgressRisk() || hasDelayedOrOnHold()

fun SmsRiskStatusResponse?.hasNonUserRisk(): Boolean =
    this?.riskStatus.excludeUserEvents()?.size ?: 0 > 0

fun SmsRiskStatusResponse?.hasDelayedOrOnHold(): Boolean =
    this?.let { m ->
        (m.riskStatus?.count { it.fraudStatus == FraudStatus.DELAYED.value || it.fraudStatus == FraudStatus.ON_HOLD.value } ?: 0) > 0
    } ?: false

/**
 * A token is kept only if it is enabled and its validation status counts as successful.
 */
fun List<Token>?.filterValidTokens(): List<Token>? = this?.filter { it.isEnabled && VerificationStatus2.isSuccessful(it.validationStatus) }

fun List<SmsRiskStatusResponse.RiskStatus>?.filterInProgressWithoutUserEvents(): List<SmsRiskStatusResponse.RiskStatus>? =
    this?.excludeUserEvents()?.filter { it.fraudStatus == FraudStatus.IN_PROGRESS.value }

fun List<SmsRiskStatusResponse.RiskStatus>?.excludeUserEvents(): List<SmsRiskStatusResponse.RiskStatus>? =
    this?.filter { it.eventType != EventType.USER.value }

/**
 * This is true only for a one-entry list whose entry is a user event with status NONE, RELEASED or
 * OVERRIDED. For example, [user/RELEASED] gives true, and [user/RELEASED, non-user] gives false.
 */
fun List<SmsRiskStatusResponse.RiskStatus>?.isSingleActiveUserRisk(): Boolean =
    this?.let { statuses ->
        statuses.size == 1 && statuses.filterUserEvents()?.count { it.fraudStatus == FraudStatus.NONE.value || it.fraudStatus == FraudStatus.RELEASED.value || it.fraudStatus == FraudStatus.OVERRIDED.value } ?: 0 > 0
    } ?: false

fun List<SmsRiskStatusResponse.RiskStatus>?.filterUserEvents(): List<SmsRiskStatusResponse.RiskStatus>? =
    this?.filter { it.eventType == EventType.USER.value }
