package random

import java.util.Random

class PlatformRandom : BaseRandom() {

    // Each thread gets its own Random instance.
    private val implStorage = object : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }

    /**
     * Each calling thread gets its own lazily created Random, so threads never share one instance.
     */
    override fun random(): Random = implStorage.get()
}
