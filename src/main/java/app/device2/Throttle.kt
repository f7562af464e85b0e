package app.device2

class Throttle {
  private val lastSeen: MutableMap<String, Long> = mutableMapOf()

  private var intervalMillis: Int

  constructor(interval: Int) {
    this.intervalMillis = interval
  }

  private fun currentTime(): Long {
    return System.currentTimeMillis()
  }

  /**
   * Returns true if the given key hasn't been seen recently, and marks it as seen.
   * Returns false if the key has been seen too recently.
   */
  fun tryAcquire(key: String): Boolean {
    // One map entry per distinct key, with no removal, so the map grows with the number of keys.
    val now = currentTime()
    val last = lastSeen[key]

    // A gap exactly equal to the interval counts as expired; a refused call does not reset the
    // timer.
    return if (last == null || (now - last) >= intervalMillis) {
      lastSeen[key] = now
      true
    } else {
      false
    }
  }
  /**
   * Starts the interval without asking, overwriting any earlier time.
   */
  fun markSeen(key: String) {
    lastSeen[key] = currentTime()
  }

}
