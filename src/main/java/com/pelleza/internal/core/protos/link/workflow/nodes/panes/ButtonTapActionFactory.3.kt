package com.pelleza.internal.core.protos.link.workflow.nodes.panes

/**
 * Supplies a fresh ButtonTapAction on each call; the no-argument constructor means every field
 * holds its default.
 */
object ButtonTapActionFactory : () -> OrderedListPane.Actions.ButtonTapAction {
    override fun invoke(): OrderedListPane.Actions.ButtonTapAction = OrderedListPane.Actions.ButtonTapAction()
}
