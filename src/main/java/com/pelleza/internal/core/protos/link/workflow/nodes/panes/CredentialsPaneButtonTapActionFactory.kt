/*
 * Returns a new CredentialsPane.Actions.ButtonTapAction from its no-argument constructor whenever
 * it is invoked.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

public object CredentialsPaneButtonTapActionFactory : Function0<CredentialsPane.Actions.ButtonTapAction> {
  override operator fun invoke(): CredentialsPane.Actions.ButtonTapAction = CredentialsPane.Actions.ButtonTapAction()
}
