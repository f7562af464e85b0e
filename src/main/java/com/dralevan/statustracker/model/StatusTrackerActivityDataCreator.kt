/*
 * Rebuilds a StatusTrackerActivityData from a Parcel by reading values in the same order
 * writeToParcel wrote them, so a change to either side must be mirrored in the other. Before each
 * nullable object or list it reads an int flag, where 0 means null. A list then gives its size,
 * followed by that many elements, each rebuilt by the element type's CREATOR.
 */
package com.dralevan.statustracker.model

import android.os.Parcel
import android.os.Parcelable

internal class StatusTrackerActivityDataCreator : Parcelable.Creator<StatusTrackerActivityData> {
    override fun createFromParcel(parcel: Parcel): StatusTrackerActivityData {
        val activityName: String? = parcel.readString()
        val _completed: Boolean?
        // A leading 0 marks a null value; otherwise the boolean follows as an int
        val `__completed_temp`: Int = parcel.readInt()
        // Any non-zero stored int reads as true.
        _completed = if (`__completed_temp` == 0) null else parcel.readInt() != 0
        val customerId: String? = parcel.readString()
        val displayName: String? = parcel.readString()
        val eventModelData: EventModelData?
        if (parcel.readInt() == 0) {
            eventModelData = null
        } else {
            eventModelData = EventModelData.CREATOR.createFromParcel(`parcel`)
        }
        var eventModelDataHistory: MutableList<EventModelData>? = null
        // A 0 flag leaves the list null, which stays distinct from a present empty list written
        // with flag 1 and size 0.
        if (parcel.readInt() != 0) {
            val _eventModelDataHistorySize: Int = parcel.readInt()
            // The read size both pre-sizes the list and bounds the loop. Each element consumes all
            // its own fields before the next one starts.
            eventModelDataHistory = ArrayList<EventModelData>(_eventModelDataHistorySize)
            for (_eventModelDataHistoryIndex in 0  until _eventModelDataHistorySize) {
                val eventModelDataHistoryItem: EventModelData =
                    EventModelData.CREATOR.createFromParcel(`parcel`)
                eventModelDataHistory.add(eventModelDataHistoryItem)
            }
        }
        val initiatedAt: String? = parcel.readString()
        var statuses: MutableList<Status>? = null
        if (parcel.readInt() != 0) {
            val _statusesSize: Int = parcel.readInt()
            statuses = ArrayList<Status>(_statusesSize)
            for (_statusesIndex in 0  until _statusesSize) {
                val statusesItem: Status = Status.CREATOR.createFromParcel(`parcel`)
                statuses.add(statusesItem)
            }
        }
        val transactionId: String? = parcel.readString()
        // Read last and unconditionally, matching the flagless Int that writeToParcel writes last.
        val daysSinceLastStatusChange: Int = parcel.readInt()
        return StatusTrackerActivityData(
            activityName,_completed,customerId,displayName,eventModelData,eventModelDataHistory,
                initiatedAt,statuses,transactionId,daysSinceLastStatusChange)
    }

    /**
     * Gives an array of the requested size with every slot null.
     */
    override fun newArray(size: Int): Array<StatusTrackerActivityData?> = arrayOfNulls(size)
}
