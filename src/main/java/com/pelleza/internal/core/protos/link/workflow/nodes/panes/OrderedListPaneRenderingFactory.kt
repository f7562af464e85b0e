/*
 * Returns a new OrderedListPane.Rendering, built with no arguments, on every invocation.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

object OrderedListPaneRenderingFactory : () -> OrderedListPane.Rendering {
    override fun invoke(): OrderedListPane.Rendering = OrderedListPane.Rendering()
}
