/*
 * Returns a new PaneRendering, built with no arguments, each time it is invoked.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

object PaneRenderingFactory : () -> PaneRendering {
    override fun invoke(): PaneRendering = PaneRendering()
}
