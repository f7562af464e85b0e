/*
 * Two singleton factories each return a new ButtonTapAction from its no-argument constructor on
 * every call: one for ConsentPane actions, one for OrderedListPane actions.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

public object ButtonTapActionFactory : Function0<ConsentPane.Actions.ButtonTapAction> {
  override operator fun invoke(): ConsentPane.Actions.ButtonTapAction = ConsentPane.Actions.ButtonTapAction()
}

/**
 * The () -> type here is the same Function0 interface that the other factories implement.
 */
object OrderedListPaneButtonTapActionFactory : () -> OrderedListPane.Actions.ButtonTapAction {
    override fun invoke(): OrderedListPane.Actions.ButtonTapAction = OrderedListPane.Actions.ButtonTapAction()
}
