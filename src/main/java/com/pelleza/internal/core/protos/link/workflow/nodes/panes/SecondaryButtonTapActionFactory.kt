/*
 * Returns a fresh ConsentPane.Actions.SecondaryButtonTapAction from its no-argument constructor on
 * every invocation, separate from the CredentialsPane variant.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

public object SecondaryButtonTapActionFactory : Function0<ConsentPane.Actions.SecondaryButtonTapAction> {
  override operator fun invoke(): ConsentPane.Actions.SecondaryButtonTapAction =
      ConsentPane.Actions.SecondaryButtonTapAction()
}
