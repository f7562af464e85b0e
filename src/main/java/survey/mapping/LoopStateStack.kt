/*
 * Keeps a stack of loop and call-block states for a survey run. Each entry is a numeric id, an
 * optional one-letter block marker and an optional ":"-prefixed loop context. push builds entries
 * from boundary and loop types, and pop returns only the numeric id. serialize joins the entries
 * with ";" from the bottom up, and load splits that string back. A part that is not numeric is
 * rejoined to the previous entry, so a context that contains ";" survives the round trip.
 */
package survey.mapping

import com.brabelia.mobilesdk.torvador.LoopBoundary
import com.brabelia.mobilesdk.torvador.LoopType
import java.util.Stack

class LoopStateStack {

    /**
     * Entries look like "9s:ctx", "4E" or "7", with the top of the stack at the end.
     */
    private var states = Stack<String>()

    internal enum class StackSeparator(val symbol: Char) {
        STATES(';'),
        LOOP_CONTEXT(':')
    }

    internal enum class BlockType(val code: String) {
        END_BLOCK("E"),
        DYNAMIC_END_BLOCK("e"),
        DYNAMIC_START_BLOCK("s"),
        START_BLOCK("S"),
        CLOSED_LOOP_BLOCK("c")
    }

    /**
     * "12S:abc" has its context stripped to "12S" and its marker stripped to "12", which parses as
     * a number. A part such as "abc" does not parse and so is treated as part of a context.
     */
    private fun isNumeric(s: String): Boolean = try {
        stripBlockMarker(stripLoopContext(s))
                .toInt()
        true
    } catch (e: Exception) {
        false
    }

    private fun parseStates(s: String) {
        if (s.isEmpty()) {
            states = Stack()
            return
        }

        val result = Stack<String>()
        val values = s.split(StackSeparator.STATES.symbol)
                .filter { it != "" }

        if (values.isEmpty()) {
            states = Stack()
            return
        }

        // Parts that do not start a new state belong to the previous state's loop context
        var tmp = values.first()
        values.drop(1).forEach {
            if (isNumeric(it)) {
                result.add(tmp)
                tmp = it
            } else {
                tmp += "${StackSeparator.STATES.symbol}$it"
            }
        }

        // The last part still held in the buffer is only added after the loop.
        result.add(tmp)
        // The string is written bottom first, so its order is kept as the stack order.

        states = result
    }

    /**
     * Only the text before the first ":" is kept, so a context that itself contains ":" is dropped
     * entirely.
     */
    private fun stripLoopContext(s: String): String {

        StackSeparator.LOOP_CONTEXT
                .let { separator ->
                    return if (s.indexOf(separator.symbol) >= 0) s.substringBefore(separator.symbol) else s
                }
    }

    /**
     * At most one trailing marker letter is removed, and a bare number comes back unchanged.
     */
    private fun stripBlockMarker(s: String): String {

        if (s.endsWith(BlockType.START_BLOCK.code))
            return s.dropLast(1)

        if (s.endsWith(BlockType.END_BLOCK.code))
            return s.dropLast(1)

        if (s.endsWith(BlockType.DYNAMIC_START_BLOCK.code))
            return s.dropLast(1)

        if (s.endsWith(BlockType.DYNAMIC_END_BLOCK.code))
            return s.dropLast(1)

        if (s.endsWith(BlockType.CLOSED_LOOP_BLOCK.code))
            return s.dropLast(1)

        return s
    }

    /** True when no call block is open any more, i.e. the run is back at the top level of the survey. */
    fun isFinalized(): Boolean = states.isEmpty()

    /**
     * The context is the text after the first ":" of the top entry, and it is empty when there is
     * no ":" or when the ":" is the first character.
     */
    fun topLoopContext(): String {
        if (states.isEmpty())
            return ""

        val topElement = states.last()

        StackSeparator.LOOP_CONTEXT
                .let { separator ->
                    return if (topElement.indexOf(separator.symbol) > 0) {
                        topElement.substringAfter(separator.symbol)
                    } else {
                        ""
                    }
                }
    }

    /**
     * In raw form the entries keep their contexts with no trailing separator, for example
     * "4S:a;7c". Otherwise the contexts are stripped and every entry is followed by ";", giving
     * "4S;7c;".
     */
    fun serialize(
            raw: Boolean = true
    ): String = if (raw) {
        states.joinToString(separator = StackSeparator.STATES.symbol.toString())
    } else {
        buildString {
            states.forEach {
                append(stripLoopContext(it))
                        .append(StackSeparator.STATES.symbol)
            }
        }
    }


    /**
     * START gives "S", or "s" when the loop is dynamic, and END gives "E", or "e" when it is
     * dynamic. Any other boundary gets "c" only for a closed loop and otherwise no marker, so
     * push(9, START, DYNAMIC, "x") stores "9s:x".
     */
    fun push(id: Int, type: LoopBoundary, callContext: LoopType, loopContext: String) {
        var blockMarker = ""

        when (type) {
            LoopBoundary.START -> {
                if (callContext == LoopType.DYNAMIC) {
                    blockMarker = BlockType.DYNAMIC_START_BLOCK.code
                } else {
                    blockMarker = BlockType.START_BLOCK.code
                }
            }
            LoopBoundary.END -> {
                if (callContext == LoopType.DYNAMIC) {
                    blockMarker = BlockType.DYNAMIC_END_BLOCK.code
                } else {
                    blockMarker = BlockType.END_BLOCK.code
                }
            }
            else -> {
                if (callContext == LoopType.CLOSED_LOOP) {
                    blockMarker = BlockType.CLOSED_LOOP_BLOCK.code
                }
            }
        }

        if (loopContext.isNotEmpty()) {
            blockMarker += "${StackSeparator.LOOP_CONTEXT.symbol}$loopContext"
        }

        states.add("${id}$blockMarker")
    }

    fun load(stack: String) {
        parseStates(stack)
    }

    /**
     * The contexts are stripped first so that a "c" inside a context is not counted. Any stored
     * entry with the closed-loop marker counts, not only the top one.
     */
    fun isInClosedLoop(): Boolean {
        return serialize(raw = false)
                .let {
                    it.isNotEmpty() && BlockType.CLOSED_LOOP_BLOCK.code in it
                }
    }

    /**
     * The context and the marker are removed to recover the id, so "9s:x" returns 9. Popping an
     * empty stack throws.
     */
    fun pop(): Int {
        return stripBlockMarker(stripLoopContext(states.pop()))
                .toInt()
    }
}
