/*
 * Marker type that the wrapper classes use in instanceof checks to spot a listener they have
 * already wrapped.
 */
package com.ixmefen.android.automatic;

public interface ListenerWrapper {
}
