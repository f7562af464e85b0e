/*
 * Holds one status-tracker activity mapped from JSON by Gson through the serialized names, and
 * carries it between Android components as a Parcelable. Derived properties read activityName and
 * the first entry of statuses to classify the activity and to decide two filters. writeToParcel
 * writes the fields in declaration order, putting an int presence flag before each nullable object
 * or list, and StatusTrackerActivityDataCreator must read them back in exactly that order.
 */
package com.dralevan.statustracker.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class StatusTrackerActivityData(

    @SerializedName("activityName")
    @Expose
    val activityName: String?,
    @SerializedName("completed")
    @Expose
    val completed: Boolean?,
    @SerializedName("customerId")
    @Expose
    val customerId: String?,
    @SerializedName("displayName")
    @Expose
    val displayName: String?,
    @SerializedName("eventModelData")
    @Expose
    val eventModelData: EventModelData?,
    @SerializedName("eventModelDataHistory")
    @Expose
    val eventModelDataHistory: List<EventModelData>?,
    @SerializedName("initiatedAt")
    @Expose
    val initiatedAt: String?,
    @SerializedName("statuses")
    @Expose
    val statuses: List<Status>?,
    @SerializedName("transactionId")
    @Expose
    val transactionId: String?,
    @SerializedName("timeSinceStatusChange")
    @Expose
    val daysSinceLastStatusChange: Int
) : Parcelable {

    /**
     * Only the first entry of statuses counts as current. A null or empty list, or a first entry
     * without a status, gives null.
     */
    val currentStatus: EnumStatus?
        get() = statuses?.firstOrNull()?.status

    val type: EnumStatusTrackerType
        get() {
            // The type values are tried in this order, ignoring case. A null or unmatched
            // activityName falls through to INVALID.
            return when {
                EnumStatusTrackerType.WIRE_TRANSFER.value.equals(activityName, true) -> {
                    EnumStatusTrackerType.WIRE_TRANSFER
                }
                EnumStatusTrackerType.ACH_TRANSFER.value.equals(activityName, true) -> {
                    EnumStatusTrackerType.ACH_TRANSFER
                }
                EnumStatusTrackerType.CHECK_ORDER.value.equals(activityName, true) -> {
                    EnumStatusTrackerType.CHECK_ORDER
                }
                else -> EnumStatusTrackerType.INVALID
            }
        }

    /**
     * activityName must match the wire transfer value exactly, including case, unlike in type, and
     * the current status value must equal VERIFICATION_REQUIRED's.
     */
    val wireTransferFilter: Boolean
        get() =activityName!=null && currentStatus!=null &&  activityName == EnumStatusTrackerType
            .WIRE_TRANSFER.value && currentStatus!!.value == EnumStatus.VERIFICATION_REQUIRED.value

    /**
     * Passes only wire transfers or check orders whose current status is still open. For example,
     * a wire transfer whose first status is VERIFICATION_REQUIRED passes, while one at SENT fails,
     * and ACH transfers never pass.
     */
    val statusTrackerChipFilter: Boolean
        get() = activityName != null && currentStatus != null &&  (activityName == EnumStatusTrackerType
            .WIRE_TRANSFER.value || activityName == EnumStatusTrackerType.CHECK_ORDER.value) &&
                currentStatus!!.value != EnumStatus.COMPLETED.value && currentStatus!!.value != EnumStatus.CANCELED
            .value && currentStatus!!.value != EnumStatus.INVALID.value && currentStatus!!.value != EnumStatus.SENT
            .value &&
                currentStatus!!.value != EnumStatus.SHIPPED.value


    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.activityName)
        // A present Boolean takes two ints, the flag 1 and then 1 or 0. Null takes a single 0.
        if (this.completed == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (this.completed) 1 else 0)
        }
        out.writeString(this.customerId)
        out.writeString(this.displayName)
        if (this.eventModelData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The nested object writes its own fields straight into this parcel, right after its
            // flag.
            eventModelData.writeToParcel(out, flags)
        }
        if (this.eventModelDataHistory == null) {
            out.writeInt(0)
        } else {
            // A present list writes flag, size, then each element, so the reader knows how many
            // elements follow.
            out.writeInt(1)
            out.writeInt(this.eventModelDataHistory.size)
            for (eventModelDataHistory in this.eventModelDataHistory) {
                eventModelDataHistory.writeToParcel(out, flags)
            }
        }
        out.writeString(this.initiatedAt)
        if (this.statuses == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.statuses.size)
            for (statuses in this.statuses) {
                statuses.writeToParcel(out, flags)
            }
        }
        out.writeString(this.transactionId)
        // Written last with no flag because the Int is non-null. Its JSON key is
        // timeSinceStatusChange.
        out.writeInt(this.daysSinceLastStatusChange)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<StatusTrackerActivityData> = StatusTrackerActivityDataCreator()
    }
}
