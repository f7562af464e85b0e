/*
 * Creates a fresh default SinkPane on each call, through one shared instance.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

private class SinkPaneDefaultFactory : Function0<Any> {
    override fun invoke(): Any = SinkPane()
    companion object {
        val instance = SinkPaneDefaultFactory()
    }
}
