/*
 * Returns a new ButtonWithWebviewPane.Actions.SecondaryButtonTapAction from its no-argument
 * constructor each time this function object is invoked.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

public object SecondaryButtonTapActionDefaultFactory : () -> ButtonWithWebviewPane.Actions.SecondaryButtonTapAction {
    override fun invoke(): ButtonWithWebviewPane.Actions.SecondaryButtonTapAction = ButtonWithWebviewPane.Actions.SecondaryButtonTapAction()
}
