/*
 * Builds a pbandk descriptor for CredentialsPane.Actions.SecondaryButtonTapAction from its class
 * and companion with an empty field list; this type is distinct from the ConsentPane action with
 * the same simple name.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.MessageDescriptor

public object CredentialsPaneSecondaryButtonTapActionDescriptor :
    Function0<MessageDescriptor<CredentialsPane.Actions.SecondaryButtonTapAction>> {
  override operator fun invoke(): MessageDescriptor<CredentialsPane.Actions.SecondaryButtonTapAction> =
      MessageDescriptor(
    CredentialsPane.Actions.SecondaryButtonTapAction::class,
    CredentialsPane.Actions.SecondaryButtonTapAction.Companion,
    emptyList()
  )
}
