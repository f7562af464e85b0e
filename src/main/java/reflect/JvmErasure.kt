package reflect

import fl0.a0_2
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.jvm.internal.KTypeImpl
import app.types.loopcheck.e_2
import app.types.loopcheck.f_2

public val KClassifier.jvmErasure: KClass<*>
    get() = when (this) {
        is KClass<*> -> this
        is KTypeParameter -> {
            val upperBounds = this.upperBounds
            // Prefer the first bound whose classifier is a class that is neither an interface nor an annotation
            val firstClassUpperBound = upperBounds.firstOrNull { upperBound ->
                val descriptor = (upperBound as KTypeImpl).k().I0().b() as? e_2
                descriptor != null && descriptor.g() != f_2.INTERFACE && descriptor.g() != f_2.ANNOTATION_CLASS
            }
            // The fallback order is a class bound, then the first bound, then Any when there are
            // no bounds. This recurses, so <T : U> erases through U.
            firstClassUpperBound?.jvmErasure ?: upperBounds.firstOrNull()?.jvmErasure ?: Any::class
        }
        else -> throw a0_2("Cannot calculate JVM erasure for type: $this")
    }

/**
 * Calculates [KClass] instances corresponding to the erasures of this [KType].
 * This classifier is determined as follows:
 *   - If [KType.classifier] is a [KClass], that class is returned
 *   - If it is a [KTypeParameter], the erasure of its first upper bound that is neither an interface nor an
 *     annotation class is returned; if there is none, the first upper bound is used; without bounds, [Any] is returned
 *   - Otherwise, an error is thrown
 *
 * @see jvmErasure
 */
public val KType.jvmErasure: KClass<*>
    get() = classifier?.jvmErasure ?: throw a0_2("Cannot calculate JVM erasure for type: $this")
