/*
 * Tracks page ids together with whether each page allows the back button, stacked in the order
 * they were pushed. The stack can be saved as a comma-separated string, newest entry first, where
 * each entry is an id followed by "a" or "n". It can be rebuilt from that string with loadStack.
 * currentType reports the newest entry's type and popUntil unwinds back past a given id.
 */
package survey.mapping

import app.database.error.ExpressionMessageException
import com.brabelia.mobilesdk.torvador.PageType
import java.util.Stack

class BackButtonStack {

    /**
     * ids and dataTypes always grow and shrink together, so an index into one points at the
     * matching entry in the other.
     */
    private var ids = Stack<Int>()
    private var dataTypes = Stack<PageType>()

    enum class LoopSeparator(val separator: Char) {
        STATES(',')
    }

    /**
     * Only "a" and "n" are accepted here, and any other character throws.
     */
    private fun parseType(c: Char): PageType = when {
        c.toString() == BackButtonType.NO_BACK_BUTTON.code -> PageType.NO_BACK_BUTTON
        c.toString() == BackButtonType.ALLOW_BACK_BUTTON.code -> PageType.ALLOW_BACK_BUTTON
        else -> throw ExpressionMessageException("Invalid directive postfix string: $c")
    }

    private fun typeToCode(pageType: PageType): String {
        return when (pageType) {
            PageType.NO_BACK_BUTTON -> BackButtonType.NO_BACK_BUTTON.code
            PageType.ALLOW_BACK_BUTTON -> BackButtonType.ALLOW_BACK_BUTTON.code
            else -> throw ExpressionMessageException("Invalid directive type: $pageType")
        }
    }

    /**
     * Because the string lists the newest entry first, the parts are reversed before pushing. For
     * example, "12a,7n" pushes 7 as NO_BACK_BUTTON and then 12 as ALLOW_BACK_BUTTON, which leaves
     * 12 on top.
     */
    private fun parseStack(s: String) {
        if (s.isEmpty()) {
            ids.clear()
            dataTypes.clear()
            return
        }

        // Each entry is the id followed by a one-character back button code
        s.split(LoopSeparator.STATES.separator).filter { it != "" }
                .reversed()
                .forEach {
                    // Everything but the final character is the id, and a non-numeric id makes
                    // toInt throw.
                    val id = it.dropLast(1)
                    val dataType = parseType(it.last())
                    push(id.toInt(), dataType)
                }
    }

    /**
     * On an empty stack the back button is allowed, and otherwise the type is the last element,
     * which is the top of the stack.
     */
    fun currentType(): PageType = if (dataTypes.isEmpty()) {
        PageType.ALLOW_BACK_BUTTON
    } else {
        dataTypes.last()
    }

    /**
     * If the id is absent nothing changes. Otherwise entries are removed down to and including the
     * topmost match, so ids [3, 5, 8] with popUntil(5) leave [3].
     */
    fun popUntil(id: Int) {

        if (!ids.contains(id))
            return

        while (ids.last() != id) {
            ids.pop()
            dataTypes.pop()
        }

        ids.pop()
        dataTypes.pop()
    }

    /**
     * Only the two back-button types can be stored, and any other PageType throws.
     */
    fun push(id: Int, dataType: PageType) {
        when (dataType) {
            PageType.NO_BACK_BUTTON,
            PageType.ALLOW_BACK_BUTTON -> {
                ids.add(id)
                dataTypes.add(dataType)
            }
            else -> throw ExpressionMessageException("Invalid directive type: $dataType")
        }
    }

    fun loadStack(stack: String) {
        parseStack(stack)
    }

    /**
     * The entries are written newest first. For example, ids [7, 12] with types [n, a] give
     * "12a,7n", which is the form parseStack reads back.
     */
    fun toStackString(): String =
            ids.mapIndexed { index, i -> "$i${typeToCode(dataTypes[index])}" }
                    .reversed()
                    .joinToString(separator = LoopSeparator.STATES.separator.toString())

    enum class BackButtonType(val code: String) {
        ALLOW_BACK_BUTTON("a"),
        NO_BACK_BUTTON("n")
    }
}
