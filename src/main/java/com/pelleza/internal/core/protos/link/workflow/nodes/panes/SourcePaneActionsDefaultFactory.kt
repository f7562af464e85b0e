/*
 * Creates a fresh default SourcePane.Actions on each call, through one shared instance.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

private class SourcePaneActionsDefaultFactory : Function0<Any> {
    override fun invoke(): Any = SourcePane.Actions()
    companion object {
        val instance = SourcePaneActionsDefaultFactory()
    }
}
