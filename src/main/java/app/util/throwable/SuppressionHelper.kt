/*
 * Marks one throwable as suppressed by another through reflection, so the call still runs where
 * Throwable has no addSuppressed. The method is looked up once, when AddSuppressedMethod is first
 * used; if it is absent, addSuppressed does nothing. createStrategy is an overridable factory that
 * returns a NoOpStrategy.
 */
package app.util.throwable

import java.lang.reflect.Method
import random.Component
import app.util.strategy.NoOpStrategy

open class SuppressionHelper {

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // If the lookup found nothing, invoke is skipped; otherwise cause is the receiver and
        // exception is added to it.
        AddSuppressedMethod.addSuppressed?.invoke(cause, exception)
    }

    // Looks up Throwable.addSuppressed(Throwable) once; null when the runtime does not have it.
    private object AddSuppressedMethod {

        @JvmField
        val addSuppressed: Method?

        init {
            var am: Method? = null
            var gs: Method? = null
            val methods = Throwable::class.java.methods
            for (method in methods) {
                when (method.name) {
                    "addSuppressed" -> {
                        // Only the overload whose first parameter is Throwable is kept.
                        if (method.parameterTypes.firstOrNull() == Throwable::class.java) {
                            am = method
                        }
                    }

                    "getSuppressed" -> {
                        gs = method
                    }
                }
                // The loop ends early once both names have matched; only am is stored afterwards.
                if (am != null && gs != null) {
                    break
                }
            }
            addSuppressed = am
        }
    }

    open fun createStrategy(): Component {
        return NoOpStrategy()
    }
}
