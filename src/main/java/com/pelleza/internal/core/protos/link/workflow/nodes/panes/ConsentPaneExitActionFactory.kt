/*
 * Returns a newly constructed ConsentPane.Actions.ExitAction, using only constructor defaults, on
 * every call.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

public object ConsentPaneExitActionFactory : Function0<ConsentPane.Actions.ExitAction> {
  override operator fun invoke(): ConsentPane.Actions.ExitAction = ConsentPane.Actions.ExitAction()
}
