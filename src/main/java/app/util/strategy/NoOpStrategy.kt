package app.util.strategy

import java.util.Random
import random.BaseRandom

/**
 * SuppressionHelper's default strategy, used where the platform's thread-local random is not
 * available (ComponentContainer overrides createStrategy with ThreadLocalRandomProvider): values
 * from a plain java.util.Random kept per thread.
 */
class NoOpStrategy : BaseRandom() {
    private val perThread = object : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }

    override fun random(): Random = perThread.get()
}
