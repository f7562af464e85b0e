package random

import java.util.Random

/**
 * A Component whose values come from the java.util.Random that createRandom supplies.
 */
abstract class RandomSource : Component() {
    abstract fun createRandom(): Random

    override fun value(): Int = createRandom().nextInt()
}
