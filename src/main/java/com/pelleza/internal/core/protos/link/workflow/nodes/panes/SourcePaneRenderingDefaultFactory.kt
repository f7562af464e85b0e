/*
 * Creates a fresh default SourcePane.Rendering on each call, through one shared instance.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

private class SourcePaneRenderingDefaultFactory : Function0<Any> {
    override fun invoke(): Any = SourcePane.Rendering()
    companion object {
        val instance = SourcePaneRenderingDefaultFactory()
    }
}
