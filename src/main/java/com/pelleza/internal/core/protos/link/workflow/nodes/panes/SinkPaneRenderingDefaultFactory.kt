/*
 * Creates a fresh default SinkPane.Rendering on each call, through one shared instance.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

private class SinkPaneRenderingDefaultFactory : Function0<Any> {
    override fun invoke(): Any = SinkPane.Rendering()
    companion object {
        val instance = SinkPaneRenderingDefaultFactory()
    }
}
