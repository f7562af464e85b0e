/*
 * Shared base for three-axis readings: subclasses resolve their own action string from resources
 * and hand it here with x, y and z, which are stored unchanged.
 */
package uk.co.ixrivan.mobilesdk.event.individual.motion;

import uk.co.ixrivan.mobilesdk.event.individual.Event;

public abstract class MotionEvent extends Event {

    private float x;
    private float y;
    private float z;

    public MotionEvent(final String action, final float x, final float y, final float z) {
        super(action);
        this.x = x;
        this.y = y;
        this.z = z;
    }


}
