/*
 * Pairs each tracker kind's identifier string with two string resource ids and an analytics label;
 * INVALID is the fallback and uses the status_tracker string for both titles.
 */
package com.dralevan.statustracker.model

import androidx.annotation.Keep
import com.dralevan.statustracker.R

@Keep
enum class EnumStatusTrackerType (val value: String, val detailId: Int, val summaryId: Int, val analyticTag: String) {
    WIRE_TRANSFER("WireTransfer", R.string.title_wire_transfers, R.string.wire_transfer_title, "Wire Transfer"),
    CHECK_ORDER("CheckOrder", R.string.title_check_order, R.string.check_order_title, "Check Order"),
    ACH_TRANSFER("ACHTransfer", R.string.title_ach, R.string.ach_title, "Transfer"),
    INVALID("", R.string.status_tracker, R.string.status_tracker, "Unsupported");

    val `val`: String
        get() = value

    /**
     * The title comes from summaryId, not detailId.
     */
    fun getTitleId(): Int
    {
        return summaryId
    }
}
