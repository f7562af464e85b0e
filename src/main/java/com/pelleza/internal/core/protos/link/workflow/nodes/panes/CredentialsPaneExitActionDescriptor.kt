/*
 * Builds a pbandk descriptor for CredentialsPane.Actions.ExitAction, pairing the class with its
 * companion and an empty field list; each call builds a new one.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.MessageDescriptor

public object CredentialsPaneExitActionDescriptor :
    Function0<MessageDescriptor<CredentialsPane.Actions.ExitAction>> {
  override operator fun invoke(): MessageDescriptor<CredentialsPane.Actions.ExitAction> = MessageDescriptor(
    CredentialsPane.Actions.ExitAction::class,
    CredentialsPane.Actions.ExitAction.Companion,
    emptyList()
  )
}
