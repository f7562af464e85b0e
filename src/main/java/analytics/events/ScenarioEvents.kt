/*
 * Maps a session event to a single-entry analytics event list in the Scenario group, adding the
 * profile GUID for GUID events.
 */
package analytics.events

import authevents.SessionEvent
import com.dralevan.lib.datacollection.internal.celebrus.model.CelebrusEvents

fun SessionEvent.GuidEvent.addProfileProperty(
    eventProperties: MutableMap<String, String>
): MutableMap<String, String> {
    // Overwrites any existing ProfileUiid entry, then mutates and returns the caller's map.
    eventProperties["ProfileUiid"] = guid
    return eventProperties
}

fun SessionEvent.toCelebrusEvents(): CelebrusEvents {
    val properties = mutableMapOf(
        "eventType" to eventName,
        "eventGroup" to "Scenario"
    )

    if (this is SessionEvent.GuidEvent) addProfileProperty(properties)
    return CelebrusEvents(listOf(properties.toMap()))
}
