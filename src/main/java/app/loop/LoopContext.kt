/*
 * Holds a loop element with its resolved index and optional sub-index.
 */
package app.loop

import survey.model.DeclarationElement

class LoopContext(val loop: DeclarationElement, val index: Int, val subIndex: Int?)
{
}
