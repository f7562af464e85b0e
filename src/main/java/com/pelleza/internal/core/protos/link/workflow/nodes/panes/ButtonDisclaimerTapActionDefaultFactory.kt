/*
 * Supplies a new ButtonDisclaimerTapAction from its no-argument constructor each time this
 * singleton function object is invoked.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

public object ButtonDisclaimerTapActionDefaultFactory : () -> ButtonWithWebviewPane.Actions.ButtonDisclaimerTapAction {
    override fun invoke(): ButtonWithWebviewPane.Actions.ButtonDisclaimerTapAction = ButtonWithWebviewPane.Actions.ButtonDisclaimerTapAction()
}
