package platform

import random.Component
import random.PlatformRandom

/**
 * The platform's implementations; Component.Default takes its delegate from instance.
 */
open class Platform {
    open fun defaultComponent(): Component = PlatformRandom()

    companion object {
        @JvmField
        val instance = Platform()
    }
}
