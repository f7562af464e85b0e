/*
 * Supplies a new CredentialsPane.Actions, built with no arguments, on each invocation.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

public object CredentialsPaneActionsFactory : Function0<CredentialsPane.Actions> {
  override operator fun invoke(): CredentialsPane.Actions = CredentialsPane.Actions()
}
