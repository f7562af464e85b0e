/*
 * Returns a new OrderedListPane.Actions, built with no arguments, on every invocation.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

object OrderedListPaneActionsFactory : () -> OrderedListPane.Actions {
    override fun invoke(): OrderedListPane.Actions = OrderedListPane.Actions()
}
