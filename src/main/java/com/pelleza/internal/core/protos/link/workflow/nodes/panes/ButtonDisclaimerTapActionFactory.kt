/*
 * Supplies a fresh ButtonDisclaimerTapAction, built with its no-argument constructor, each time
 * the object is invoked.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

public object ButtonDisclaimerTapActionFactory : Function0<ConsentPane.Actions.ButtonDisclaimerTapAction> {
  override operator fun invoke(): ConsentPane.Actions.ButtonDisclaimerTapAction =
      ConsentPane.Actions.ButtonDisclaimerTapAction()
}
