/*
 * A Kotlin type constructor that also acts as a captured-type constructor marker and exposes its
 * TypeProjection.
 */
package types;

import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;
import kotlin.reflect.jvm.internal.impl.types.model.CapturedTypeConstructorMarker;

public interface CapturedTypeParameter extends TypeConstructor, CapturedTypeConstructorMarker {
    TypeProjection getProjection();
}
