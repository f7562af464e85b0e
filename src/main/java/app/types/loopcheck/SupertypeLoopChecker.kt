/*
 * Defines how the supertypes of a type constructor are collected while checking them for loops.
 * Callers pass the direct supertypes, a function giving each constructor's neighbors, and a
 * callback for reporting a looping type. NoOpLoopChecker skips checking and returns superTypes
 * unchanged.
 */
package app.types.loopcheck

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor

interface SupertypeLoopChecker {
    fun collectSupertypes(
        currentTypeConstructor: TypeConstructor,
        superTypes: Collection<KotlinType>,
        neighbors: (TypeConstructor) -> Iterable<KotlinType>,
        reportLoop: (KotlinType) -> Unit
    ): Collection<KotlinType>

    object NoOpLoopChecker : SupertypeLoopChecker {
        override fun collectSupertypes(
            currentTypeConstructor: TypeConstructor,
            superTypes: Collection<KotlinType>,
            neighbors: (TypeConstructor) -> Iterable<KotlinType>,
            reportLoop: (KotlinType) -> Unit
        ): Collection<KotlinType> = superTypes
    }
}
