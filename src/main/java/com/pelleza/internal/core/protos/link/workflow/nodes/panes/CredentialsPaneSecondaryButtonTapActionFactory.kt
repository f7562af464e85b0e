/*
 * Supplies a new CredentialsPane.Actions.SecondaryButtonTapAction, built through its no-argument
 * constructor, each time the object is invoked.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

public object CredentialsPaneSecondaryButtonTapActionFactory :
    Function0<CredentialsPane.Actions.SecondaryButtonTapAction> {
  override operator fun invoke(): CredentialsPane.Actions.SecondaryButtonTapAction =
      CredentialsPane.Actions.SecondaryButtonTapAction()
}
