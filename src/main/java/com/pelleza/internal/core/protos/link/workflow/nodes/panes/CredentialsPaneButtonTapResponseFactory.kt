/*
 * Creates a fresh Response nested under CredentialsPane.Actions.ButtonTapAction on each call,
 * using only constructor defaults.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

public object CredentialsPaneButtonTapResponseFactory : Function0<CredentialsPane.Actions.ButtonTapAction.Response> {
  override operator fun invoke(): CredentialsPane.Actions.ButtonTapAction.Response =
      CredentialsPane.Actions.ButtonTapAction.Response()
}
