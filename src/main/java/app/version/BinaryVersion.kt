package app.version

import versioning.Version

import java.io.DataInputStream
import java.io.InputStream

/**
 * A version is compatible here only if it is compatible with CURRENT, the version this code itself
 * writes and reads.
 */
class BinaryVersion(vararg numbers: Int): Version(*numbers) {
  fun isCompatible() = isCompatibleWith(CURRENT)

  companion object {
    @JvmField
    val CURRENT = BinaryVersion(1, 0, 7)

    // Empty version, built once and never read
    private val EMPTY = BinaryVersion()

    // Reads a count followed by that many big-endian ints; a count of 3 then 1, 0, 7 gives 1.0.7.
    fun readFrom(stream: InputStream): BinaryVersion {
      val dataStream = DataInputStream(stream)
      // The first int is the count of the parts that follow; a count below 1 reads nothing
      val numbers = (1..dataStream.readInt()).map { dataStream.readInt() }
      return BinaryVersion(*numbers.toIntArray())
    }
  }
}
