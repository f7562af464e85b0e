package survey.core

import app.database.error.ExpressionMessageException
import app.device2.Log2
import app.loop.LoopContext
import app.loop.LoopContextParser
import app.loop.LoopStack
import com.brabelia.mobilesdk.torvador.NavigationAction
import java.util.Stack
import survey.model.DeclarationElement

class LoopState : EngineComponent() {

    private var loopStack = Stack<DeclarationElement>()
    private val loopContext = LoopStack()
    private val loopIndexes = mutableMapOf<String, Int>()
    private val loopCounters = mutableMapOf<String, Int>()

    /**
     * Id of the state the survey run stands at; with the state code and the serialized call-block
     * stack it makes the key PageState uses to spot a repeated state. -1 until a state is set.
     */
    var pageIndex: Int = -1

    /**
     * Loop values of the current iteration, outermost loop first (the same values
     * updateLoopQualifiers walks through); empty outside any loop.
     */
    val loopQualifiers: List<String>
        get() = if (loopContext.depth > 0) {
            resolveLoopQualifiers(loopContext.peekId(), loopContext.peekQualifier())
        } else loopStack.map { loop ->
            engineContext.pageController.getValue(String::class.java, loop.declarator)
                ?: throw ExpressionMessageException("Unable to retrieve current loop value: ${loop.id}")
        }

    /** Retrieve the remembered index of the current loop item. */
    fun getLoopIndex(loopId: String): Int? =
        if (loopIndexes.containsKey(loopId)) loopIndexes[loopId] else null

    /**
     * Retrieve current order number within the loop.
     */
    fun getLoopCounter(loopId: String): Int? =
        if (loopCounters.containsKey(loopId)) loopCounters[loopId] else null

    private fun toDisplayNumber(index: Int) = (index + 1).toString()

    /** Init the loop storage and update LoopState.*/
    private fun setLoopValue(loop: DeclarationElement, index: Int) {
        // The counter is always stored, while the item index is remembered only for loops that are
        // not auto-increment.
        putLoopCounter(loop.id, index)
        val id = if (loop.isAutoIncrement()) {
            // Auto-increment loops take a 1-based number as value, so index 0 gives "1".
            toDisplayNumber(index)
        } else {
            putLoopIndex(loop.id, index)
            loop.declarator.items[index].code
        }
        engineContext.pageController.setValue(loop.declarator, id)
    }

    /** Restore the loop variable from enumerated items. */
    private fun setLoopValueFromIndex(loop: DeclarationElement, itemIndex: Int, loopIndex: Int) {
        putLoopCounter(loop.id, itemIndex)
        putLoopIndex(loop.id, loopIndex)
        val id = if (loop.isAutoIncrement()) {
            toDisplayNumber(itemIndex)
        } else {
            // For item-based loops the value comes from loopIndex, while the counter keeps
            // itemIndex; the two can differ when items are enumerated.
            loop.declarator.items[loopIndex].code
        }
        engineContext.pageController.setValue(loop.declarator, id)
    }

    /** Remember the loop item index, or forget it when the value is null. */
    private fun putLoopIndex(loopId: String, value: Int?) {
        if (value != null)
            loopIndexes[loopId] = value
        else
            loopIndexes.remove(loopId)
    }

    private fun restoreLoopStack(loopContexts: List<LoopContext>) {
        val loops: Stack<DeclarationElement> = Stack()

        for (loopContext in loopContexts) {
            if (loopContext.subIndex != null)
                setLoopValueFromIndex(loopContext.loop, loopContext.index, loopContext.subIndex!!)
            else
                setLoopValue(loopContext.loop, loopContext.index)

            loops.add(loopContext.loop)
        }

        // The stack is replaced only after every context has been applied, in the order given,
        // outermost first.
        loopStack = loops
    }

    private fun exitLoop(loop: DeclarationElement) {
        popLoop()
        engineContext.pageController.resetValue(loop.declarator)
        putLoopCounter(loop.id, null)
        updateLoopQualifiers()
    }

    private fun putLoopCounter(loopId: String, value: Int?) {
        if (value != null)
            loopCounters[loopId] = value
        else
            loopCounters.remove(loopId)
    }

    private fun advanceForward(loop: DeclarationElement): Boolean {
        // Clear the remembered loop item index
        putLoopIndex(loop.id, null)

        val loopItems = loop.declarator.items

        // A loop with no items and no auto-increment ends at once; it is popped only if it is on
        // the stack, because it may never have been pushed.
        if (loopItems.isEmpty() && !loop.isAutoIncrement()) {
            putLoopCounter(loop.id, null)
            updateLoopQualifiers()
            if (loopStack.any { it.id == loop.id }) popLoop()
            return false
        }

        // The first call for a loop pushes it and starts at 0; later calls add 1 to the stored
        // counter.
        val itemIndex: Int = nextForwardIndex(loop)

        if (loop.isAutoIncrement()) {
            //TODO: Implement auto increment loop
            Log2.notSupported()
        }

        // If loop index is greater than items size means need to finish loop
        if (itemIndex >= loopItems.size) {
            exitLoop(loop)
            return false
        }

        val newItem = loopItems[itemIndex]
        putLoopIndex(loop.id, itemIndex)
        engineContext.pageController.setValue(loop.declarator, newItem.code)
        updateLoopQualifiers()
        return true
    }

    /**
     * @return true if a previous item could be set.
     * */
    private fun advanceBackward(loop: DeclarationElement): Boolean {
        // Clear the remembered loop item index
        putLoopIndex(loop.id, null)

        val loopItems = loop.declarator.items

        if (loopItems.isEmpty() && !loop.isAutoIncrement()) {
            putLoopCounter(loop.id, null)
            updateLoopQualifiers()
            return false
        }

        // The first backward call pushes the loop and starts at items.size - 1, so three items
        // give 2.
        val itemIndex: Int = nextBackwardIndex(loop)

        // If loop index is less than zero means need to finish loop
        if (itemIndex == -1) {
            exitLoop(loop)
            return false
        }

        if (loop.isAutoIncrement()) {
            //TODO: Implement auto increment loop
            Log2.notSupported()
        }

        val newItem = loopItems[itemIndex]
        putLoopIndex(loop.id, itemIndex)
        engineContext.pageController.setValue(loop.declarator, newItem.code)
        updateLoopQualifiers()
        return true
    }

    private fun popLoop() { loopStack.pop() }

    private fun pushLoop(loop: DeclarationElement) { loopStack.add(loop) }

    private fun nextForwardIndex(loop: DeclarationElement): Int {
        // A counter of 0 is a valid position, so only a missing entry starts a new loop.
        var index = getLoopCounter(loop.id)
        if (index != null) index++
        // Start new loop
        else {
            index = 0
            pushLoop(loop)
        }
        putLoopCounter(loop.id, index)
        return index
    }

    private fun nextBackwardIndex(loop: DeclarationElement): Int {
        // Start new loop from array limit
        var index = getLoopCounter(loop.id) ?: run {
            pushLoop(loop)
            loop.declarator.items.size
        }
        index--
        putLoopCounter(loop.id, index)
        return index
    }

    fun navigateLoop(loop: DeclarationElement): NavigationAction {
        // When the session is aborted the loop moves forward; otherwise it moves backward.
        if (engineContext.aborted) {
            // Trying to set next item or exit loop
            return if (advanceForward(loop)) NavigationAction.GOING_FORWARD
            else NavigationAction.EXIT_GOING_FORWARD
        } else {
            // Trying to set previous item or exit loop
            return if (advanceBackward(loop)) NavigationAction.GOING_BACK
            else NavigationAction.EXIT_GOING_BACK
        }
    }

    /**
     * @return items of "+loopQualifierArgs" or queried loop values for each of "loopQualifiers"
     *  if loopIds.size exceeds loopQualifierArgs.size
     *  empty list if loopIds is empty or loopIds.size < loopQualifierArgs.size
     */
    fun resolveLoopQualifiers(loopIds: List<String>, loopQualifierArgs: List<String>): List<String> {
        // no loop qualifiers
        if (loopIds.isEmpty())
            return mutableListOf()

        // return items of "+loopQualifierArgs" when fully declared
        if (loopIds.size == loopQualifierArgs.size)
            return loopQualifierArgs

        // number of outer loops whose current values have to be queried
        val outerDepth = loopIds.size - loopQualifierArgs.size

        if (outerDepth < 0)
            return mutableListOf()

        // append the auto generated outer qualifiers
        val qualifiers = mutableListOf<String>()

        for (i in 0 until outerDepth) {
            val item = engineContext.listenerHandler.getLoopQuestion(loopIds[i])
            val value = engineContext.pageController.getValue(String::class.java, item.declarator)
                ?: throw ExpressionMessageException("Unable to retrieve current loop value: ${item.id}")
            qualifiers.add(value)
        }

        qualifiers.addAll(loopQualifierArgs)

        return qualifiers
    }

    fun getLoopPath(): String {
        // Loops are joined with ";" from the bottom of the stack up, with no leading separator.
        return loopStack.fold("") { acc, it ->
           (if (acc.isNotEmpty()) "$acc;" else "") + it.toKeyString(this)
        }
    }

    internal fun getLoopState() = loopContext

    fun restoreLoopsFromDb(dbContext: String) {
        restoreLoopStack(LoopContextParser().parseLoopContexts(engineContext, dbContext))
    }

    fun updateLoopQualifiers() {
        // The built string stays local and is not returned or stored; only the exceptions thrown
        // while building it have an effect.
        var result = ""

        // Compute loop qualifiers for the current iteration
        if (loopContext.depth > 0 && loopContext.peekQualifier() != null) {
            val ids: List<String> = loopContext.peekId()!!
            val codes: List<String> = loopContext.peekQualifier()!!
            val loopValues = resolveLoopQualifiers(ids, codes)

            for (i in loopValues.indices) {
                if (result.isNotEmpty()) result += ","
                result += ids[i] + "=" + loopValues[i]
            }
        } else stackLoop@ for (loop in loopStack) {
            val value = engineContext.pageController.getValue(String::class.java, loop.declarator)
                ?: throw ExpressionMessageException("Unable to retrieve current loop value: ${loop.id}")

            if (result.isNotEmpty()) result += ","
            result += loop.id + "=" + value
        }
    }

    fun restoreLoopsFromForm(formContext: String) {
        restoreLoopStack(LoopContextParser().parseFormContexts(engineContext, formContext))
    }
}
