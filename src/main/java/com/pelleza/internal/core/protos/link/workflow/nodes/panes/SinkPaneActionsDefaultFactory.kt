/*
 * Creates a fresh default SinkPane.Actions on each call, through one shared instance.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

private class SinkPaneActionsDefaultFactory : Function0<Any> {
    override fun invoke(): Any = SinkPane.Actions()
    companion object {
        val instance = SinkPaneActionsDefaultFactory()
    }
}
