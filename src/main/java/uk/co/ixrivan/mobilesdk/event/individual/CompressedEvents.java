/*
 * Holds a list of events as one Gson JSON string passed through LZString.c, with equality and
 * hashing based only on that resulting string.
 */
package uk.co.ixrivan.mobilesdk.event.individual;

import java.util.List;

import uk.co.ixrivan.mobilesdk.DeviceIdentity;

public class CompressedEvents {
    @SuppressWarnings("FieldCanBeLocal")
    private String b;

    // Holds the list of events as compressed JSON.
    public CompressedEvents(List<Event> eventList) {
        String json = DeviceIdentity.getGson().toJson(eventList);
        b = LZString.c(json);
    }

    public String getCompressed() {
        return b;
    }

    @Override
    public boolean equals(Object instance) {
        if (this == instance) return true;
        if (instance == null || getClass() != instance.getClass()) return false;

        CompressedEvents that = (CompressedEvents) instance;

        // Two instances are equal when both strings are null or both hold equal text.
        return b != null ? b.equals(that.b) : that.b == null;

    }

    @Override
    public int hashCode() {
        return b != null ? b.hashCode() : 0;
    }
}
