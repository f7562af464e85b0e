/*
 * Creates a fresh default SinkPane.Rendering.Events on each call, through one shared instance.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

private class SinkPaneRenderingEventsDefaultFactory : Function0<Any> {
    override fun invoke(): Any = SinkPane.Rendering.Events()
    companion object {
        val instance = SinkPaneRenderingEventsDefaultFactory()
    }
}
