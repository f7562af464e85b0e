/*
 * Returns a newly constructed CredentialsPane.Actions.ExitAction with default values on every
 * invocation.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

public object CredentialsPaneExitActionFactory : Function0<CredentialsPane.Actions.ExitAction> {
  override operator fun invoke(): CredentialsPane.Actions.ExitAction = CredentialsPane.Actions.ExitAction()
}
