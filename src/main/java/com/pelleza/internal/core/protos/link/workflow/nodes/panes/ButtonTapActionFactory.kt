package com.pelleza.internal.core.protos.link.workflow.nodes.panes

/**
 * Each call builds a new ButtonTapAction through its no-argument constructor.
 */
public object ButtonTapActionFactory : Function0<ConsentPane.Actions.ButtonTapAction> {
  override operator fun invoke(): ConsentPane.Actions.ButtonTapAction = ConsentPane.Actions.ButtonTapAction()
}
