package random

import java.util.Random

/**
 * A Component whose values come from the java.util.Random that the subclass supplies.
 */
abstract class BaseRandom : Component() {
    abstract fun random(): Random

    override fun value(): Int = random().nextInt()
}
