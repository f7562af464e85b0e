/*
 * Lists the seven states a booster transaction can be in, from pending accrual through ACH posting
 * validation.
 */
package com.dralevan.velrerio.ui.booster.common.domain.model

import androidx.annotation.Keep

@Keep
enum class BoosterTransactionStatus {
    PENDING_ACCRUAL,
    PENDING_TRANSFER_SUBMISSION,
    TRANSFER_POSTED,
    TRANSFER_READY_FOR_ACH,
    TRANSFER_REQUESTED_VIA_ACH,
    TRANSFER_SUCCESS_PENDING_POSTING_VALIDATION,
    TRANSFER_SUCCESS_ACH_PENDING_POSTING_VALIDATION;
}
