/*
 * Holds an authenticated flag for a fingerprint event and passes a null action string to Event.
 */
package uk.co.ixrivan.mobilesdk.event.individual.fingerprint;

import uk.co.ixrivan.mobilesdk.event.individual.Event;

public class FingerprintEvent extends Event {

    private boolean authenticated;

    protected FingerprintEvent() {
        super(null);
    }
}
