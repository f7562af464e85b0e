/*
 * Gives RandomSource the calling thread's ThreadLocalRandom instead of a new Random.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import random.RandomSource

internal class ThreadLocalRandomProvider : RandomSource() {
    override fun createRandom(): Random = ThreadLocalRandom.current()
}
