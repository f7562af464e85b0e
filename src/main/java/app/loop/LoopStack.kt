/*
 * Keeps parallel stacks of id and qualifier lists. Push and pop always change both together, so
 * the two peeks read the same level and depth counts the levels.
 */
package app.loop

import java.util.Stack

internal class LoopStack 
{
    private val idStack = Stack<List<String>>()
    private val qualifierStack = Stack<List<String>>()

    val depth: Int get() = idStack.size

    fun push(id: List<String>, qualifier: List<String>)
    {
        idStack.add(id)
        qualifierStack.add(qualifier)
    }

    fun peekId(): List<String> = idStack.peek()
    fun peekQualifier(): List<String> = qualifierStack.peek()

    fun pop()
    {
        idStack.pop()
        qualifierStack.pop()
    }
}
