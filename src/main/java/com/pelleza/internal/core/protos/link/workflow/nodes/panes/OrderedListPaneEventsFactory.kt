/*
 * Returns a new OrderedListPane.Rendering.Events, built with no arguments, on every invocation.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

object OrderedListPaneEventsFactory : () -> OrderedListPane.Rendering.Events {
    override fun invoke(): OrderedListPane.Rendering.Events = OrderedListPane.Rendering.Events()
}
