/*
 * Value key that pairs a server id with a program key, used to index per-program maps.
 */
package app.trigger

data class ProgramKey(
  val serverId: String,
  val programKey: String
) {
  override fun toString(): String {
    return "DfKey(serverId=$serverId, programKey=$programKey)"
  }

  /**
   * Equality and hash use both fields, so two keys with the same pair always find the same map
   * entry.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ProgramKey) return false

    if (serverId != other.serverId) return false
    if (programKey != other.programKey) return false

    return true
  }

  override fun hashCode(): Int {
    var result = serverId.hashCode()
    result = 31 * result + programKey.hashCode()
    return result
  }

}
