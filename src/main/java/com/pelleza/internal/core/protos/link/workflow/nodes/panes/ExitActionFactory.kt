/*
 * Returns a new ButtonListPane.Actions.ExitAction on each invocation.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.core.protos.link.workflow.nodes.panes.ButtonListPane.Actions.ExitAction

public object ExitActionFactory : () -> ExitAction {
    public override operator fun invoke(): ExitAction = ExitAction()
}

/**
 * Follows the same pattern for OrderedListPane.Actions.ExitAction, which is a separate type even
 * though it shares the simple name ExitAction.
 */
object OrderedListPaneExitActionFactory : () -> OrderedListPane.Actions.ExitAction {
    override fun invoke(): OrderedListPane.Actions.ExitAction = OrderedListPane.Actions.ExitAction()
}
