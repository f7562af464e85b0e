/*
 * Returns a new OrderedListPane, built with no arguments, each time it is invoked.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

object OrderedListPaneFactory : () -> OrderedListPane {
    override fun invoke(): OrderedListPane = OrderedListPane()
}
