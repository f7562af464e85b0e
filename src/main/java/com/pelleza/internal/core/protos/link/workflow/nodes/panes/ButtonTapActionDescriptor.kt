/*
 * Creates a pbandk descriptor for ConsentPane.Actions.ButtonTapAction from its class and
 * companion; the field list is empty, and each call builds a new descriptor.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.MessageDescriptor

public object ButtonTapActionDescriptor : Function0<MessageDescriptor<ConsentPane.Actions.ButtonTapAction>> {
  override operator fun invoke(): MessageDescriptor<ConsentPane.Actions.ButtonTapAction> = MessageDescriptor(
    ConsentPane.Actions.ButtonTapAction::class,
    ConsentPane.Actions.ButtonTapAction.Companion,
    emptyList()
  )
}
