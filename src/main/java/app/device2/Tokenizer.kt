/*
 * Hands out the delimiter-separated parts of a string one at a time, then empty strings after the
 * last.
 */
package app.device2

class Tokenizer(private var source: String, private var delimiter: Char) {
  private var parts = source.split(delimiter).toList()
  private var index = -1

  fun hasNext(): Boolean = index < parts.size - 1

  fun next(): String {
    return if (index + 1 < parts.size) {
      parts[++index]
    } else {
      ""
    }
  }
}
