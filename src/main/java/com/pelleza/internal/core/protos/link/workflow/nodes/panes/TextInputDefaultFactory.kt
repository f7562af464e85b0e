/*
 * Creates a fresh default TextInput on each call, through one shared instance.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

private class TextInputDefaultFactory : Function0<Any> {
    override fun invoke(): Any = TextInput()
    companion object {
        val instance = TextInputDefaultFactory()
    }
}
