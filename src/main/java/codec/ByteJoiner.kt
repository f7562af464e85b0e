/*
 * Concatenates the strings into one byte array with one byte per char, keeping only each char's
 * low eight bits.
 */
package codec

object ByteJoiner {
     fun joinToBytes(strings: Array<String>): ByteArray {
        val totalLength = strings.fold(0) { acc, s -> acc + s.length }
        val bs = ByteArray(totalLength)
        var index = 0
        for (s in strings) {
            for (c in s) {
                bs[index++] = c.code.toByte()
            }
        }
        return bs
    }
}
