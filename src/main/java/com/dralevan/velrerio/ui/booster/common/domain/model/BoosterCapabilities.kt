/*
 * Turns an optional list of granted capability names into a set and answers each permission check
 * as a getter that is recomputed on every read. Edit, delete and booster-transaction checks return
 * false whenever their FeatureManager flag is set, whatever was granted. Parcelling writes only
 * the original list, and CREATOR rebuilds the set from it.
 */
package com.dralevan.velrerio.ui.booster.common.domain.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.dralevan.lib.featureflags.FeatureManager

/**
 * Permission checks built from the capability names granted for a booster;
 * edit, delete and booster transaction access can be switched off by feature flags
 */
@Keep
class BoosterCapabilities(
    private val capabilities: List<String>? = null
) : Parcelable {

    /**
     * A null list becomes an empty set, so every check returns false; duplicates collapse, and
     * matching is by exact, case-sensitive string.
     */
    private val capabilitiesSet = (capabilities ?: listOf()).toSet()

    val canViewAccountDetails get() = capabilitiesSet.contains(VIEW_ACCOUNT_DETAILS)

    val canViewBooster get() = capabilitiesSet.contains(VIEW_BOOSTER)

    /**
     * Because this is a getter, the flag is read on each access, so a flag change applies without
     * rebuilding the object.
     */
    val canEditBooster get() =
        if (FeatureManager.isDisableJointPermissionEditBooster()) false else capabilitiesSet.contains(
            EDIT_BOOSTER
        )

    val canDeleteBooster get() =
        if (FeatureManager.isDisableJointPermissionDeleteBooster()) false else capabilitiesSet.contains(
            DELETE_BOOSTER
        )

    val canViewBoosterTransactions get() =
        if (FeatureManager.isDisableJointPermissionViewBoosterTransactions()) false else capabilitiesSet.contains(
            VIEW_BOOSTER_TRANSACTIONS
        )

    val canViewMonitoredTransactions get() =
        capabilitiesSet.contains(VIEW_MONITORED_TRANSACTIONS)

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null list is written as null, so createStringArrayList yields null again and the
        // rebuilt instance grants nothing.
        out.writeStringList(capabilities)
    }

    companion object {

        const val VIEW_ACCOUNT_DETAILS = "VIEW_ACCOUNT_DETAILS"
        const val VIEW_BOOSTER = "VIEW_BOOSTER"
        const val VIEW_BOOSTER_TRANSACTIONS = "VIEW_BOOSTER_TRANSACTIONS"
        const val DELETE_BOOSTER = "DELETE_BOOSTER"
        const val EDIT_BOOSTER = "EDIT_BOOSTER"
        const val VIEW_MONITORED_TRANSACTIONS = "VIEW_MONITORED_TRANSACTIONS"

        /**
         * Parcel creator object for [BoosterCapabilities] class
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<BoosterCapabilities> {
            override fun createFromParcel(parcel: Parcel) = BoosterCapabilities(parcel.createStringArrayList())
            override fun newArray(size: Int) = arrayOfNulls<BoosterCapabilities>(size)
        }
    }
}
