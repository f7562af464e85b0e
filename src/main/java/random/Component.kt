/*
 * Declares an abstract source of Int values whose companion Default is itself a Component. Default
 * forwards value() to a platform-supplied instance fetched once, and stays a single instance
 * across serialization.
 */
package random

import java.io.Serializable
import platform.Platform

abstract class Component{
    companion object Default : Component(), Serializable {
        private val delegate : Component = Platform.instance.defaultComponent()

        override fun value() = delegate.value()

        // Serialization resolves back to this companion instance.
        private fun writeReplace(): Any = Serialized

        private object Serialized : Serializable {
            private fun readResolve(): Any = Default
        }
    }

    abstract fun value(): Int

}
