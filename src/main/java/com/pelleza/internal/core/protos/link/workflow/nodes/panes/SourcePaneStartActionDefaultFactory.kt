/*
 * Creates a fresh default SourcePane.Actions.StartAction on each call, through one shared
 * instance.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

private class SourcePaneStartActionDefaultFactory : Function0<Any> {
    override fun invoke(): Any = SourcePane.Actions.StartAction()
    companion object {
        val instance = SourcePaneStartActionDefaultFactory()
    }
}
