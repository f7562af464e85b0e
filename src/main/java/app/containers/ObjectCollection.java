/*
 * Abstract Collection<Object> also tagged with KMappedMarker; it declares no members of its own.
 */
package app.containers;

import java.util.Collection;

import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class ObjectCollection implements Collection<Object>, KMappedMarker {
}
