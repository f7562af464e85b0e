/*
 * Base for the sealed type hierarchy: subclasses supply arguments, constructor, nullability mark,
 * unwrapped form and member scope. Equality and hashing are final here, so every subclass shares
 * them. The hash is built from constructor, arguments and nullability, and is cached after the
 * first call.
 */
package app.types

import app.model2.MemberScope
import app.types.model.KotlinTypeMarker
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotated
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlin.reflect.jvm.internal.impl.types.checker.StrictEqualityTypeChecker

sealed class KotlinType : Annotated, KotlinTypeMarker {
    /**
     * Zero means not yet computed, so a type whose real hash is 0 recomputes it on every call.
     */
    private var hashCodeCache = 0

    abstract fun getArguments(): List<TypeProjection>

    abstract fun getConstructor(): TypeConstructor

    abstract fun isMarkedNullable(): Boolean

    abstract fun refine(kotlinTypeRefiner: KotlinTypeRefiner): KotlinType

    abstract fun getUnwrapped(): UnwrappedType

    abstract fun getMemberScope(): MemberScope

    /**
     * Two types are equal when their nullability marks match and StrictEqualityTypeChecker.strictEqualTypes accepts their unwrapped
     * forms.
     */
    final override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // A non-KotlinType or null argument is never equal.
        val type: KotlinType = other as? KotlinType ?: return false
        if (isMarkedNullable() != type.isMarkedNullable() ||
            !StrictEqualityTypeChecker.strictEqualTypes(
                getUnwrapped(),
                type.getUnwrapped(),
            )
        ) {
            return false
        }
        return true
    }

    final override fun hashCode(): Int {
        if (hashCodeCache != 0) return hashCodeCache
        hashCodeCache = computeHashCode()
        return hashCodeCache
    }
    private fun computeHashCode(): Int {
        // For types ExceptionRule.isRecursive flags, the structural hash is skipped and the
        // identity hash from Any is used instead.
        if (ExceptionRule.isRecursive(this)) {
            return super.hashCode()
        }
        // Example: constructor hash 2 and arguments hash 3 give 2*31+3 = 65; if marked nullable,
        // 65*31+1 = 2016.
        var result = getConstructor().hashCode() * 31 + getArguments().hashCode()
        result = result * 31 + (if (isMarkedNullable()) 1 else 0)
        return result
    }
}
