/*
 * Builds a pbandk message descriptor for ConsentPane.Actions.ButtonDisclaimerTapAction, pairing
 * its class and companion with an empty field list; each call builds a new one.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.MessageDescriptor

public object ButtonDisclaimerTapActionDescriptor :
    Function0<MessageDescriptor<ConsentPane.Actions.ButtonDisclaimerTapAction>> {
  override operator fun invoke(): MessageDescriptor<ConsentPane.Actions.ButtonDisclaimerTapAction> = MessageDescriptor(
    ConsentPane.Actions.ButtonDisclaimerTapAction::class,
    ConsentPane.Actions.ButtonDisclaimerTapAction.Companion,
    emptyList()
  )
}
