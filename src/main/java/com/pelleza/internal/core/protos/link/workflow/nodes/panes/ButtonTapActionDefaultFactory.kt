/*
 * Returns a new ButtonTapAction from its no-argument constructor each time this function object is
 * invoked.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

public object ButtonTapActionDefaultFactory : () -> ButtonWithWebviewPane.Actions.ButtonTapAction {
    override fun invoke(): ButtonWithWebviewPane.Actions.ButtonTapAction = ButtonWithWebviewPane.Actions.ButtonTapAction()
}
