@file:JvmName("CompanionObjectUtils")

package app.debitcard.reflect

import kotlin.reflect.KClass

/**
 * Returns the [KClass] instance representing the Companion class of this class, or null if this
 * class does not have a companion object.
 */
fun findCompanionClass(kClass: KClass<*>): KClass<*>? {
    kClass.nestedClasses.forEach {
        if (it.isCompanion) {
            return it
        }
    }
    // Reached when no nested class is a companion, including when there are no nested classes.
    return null
}

/**
 * Returns the companion object instance for this [KClass], or null if this class does not have
 * a companion object.
 */
fun getCompanionObjectInstance(kClass: KClass<*>): Any? =
    findCompanionClass(kClass)?.objectInstance
