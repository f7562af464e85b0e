/*
 * Returns a new OrderedListPane.Rendering.ListItem, built with no arguments, on every invocation.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

object OrderedListPaneListItemFactory : () -> OrderedListPane.Rendering.ListItem {
    override fun invoke(): OrderedListPane.Rendering.ListItem = OrderedListPane.Rendering.ListItem()
}
