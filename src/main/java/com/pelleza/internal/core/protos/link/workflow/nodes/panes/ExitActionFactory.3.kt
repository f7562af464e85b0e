package com.pelleza.internal.core.protos.link.workflow.nodes.panes

/**
 * Supplies a fresh ExitAction on each call, with every field at its default.
 */
object ExitActionFactory : () -> OrderedListPane.Actions.ExitAction {
    override fun invoke(): OrderedListPane.Actions.ExitAction = OrderedListPane.Actions.ExitAction()
}
