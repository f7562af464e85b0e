/*
 * Creates a new pbandk descriptor for ConsentPane.Actions.SecondaryButtonTapAction on each call,
 * from its class and companion with no fields; the CredentialsPane variant has its own descriptor.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.MessageDescriptor

public object SecondaryButtonTapActionDescriptor :
    Function0<MessageDescriptor<ConsentPane.Actions.SecondaryButtonTapAction>> {
  override operator fun invoke(): MessageDescriptor<ConsentPane.Actions.SecondaryButtonTapAction> = MessageDescriptor(
    ConsentPane.Actions.SecondaryButtonTapAction::class,
    ConsentPane.Actions.SecondaryButtonTapAction.Companion,
    emptyList()
  )
}
