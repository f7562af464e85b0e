/*
 * Returns a new default-constructed ConsentPane.Actions on every invocation.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

public object ConsentPaneActionsFactory : Function0<ConsentPane.Actions> {
  override operator fun invoke(): ConsentPane.Actions = ConsentPane.Actions()
}
