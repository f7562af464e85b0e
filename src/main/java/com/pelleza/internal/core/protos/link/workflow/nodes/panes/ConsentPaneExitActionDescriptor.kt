/*
 * Builds a new pbandk descriptor for ConsentPane.Actions.ExitAction on each call, pairing its
 * class and companion with an empty field list.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.MessageDescriptor

public object ConsentPaneExitActionDescriptor : Function0<MessageDescriptor<ConsentPane.Actions.ExitAction>> {
  override operator fun invoke(): MessageDescriptor<ConsentPane.Actions.ExitAction> = MessageDescriptor(
    ConsentPane.Actions.ExitAction::class,
    ConsentPane.Actions.ExitAction.Companion,
    emptyList()
  )
}
