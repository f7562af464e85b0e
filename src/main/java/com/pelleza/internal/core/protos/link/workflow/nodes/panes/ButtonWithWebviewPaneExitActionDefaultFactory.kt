/*
 * Returns a new ButtonWithWebviewPane.Actions.ExitAction from its no-argument constructor each
 * time it is invoked.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

public object ButtonWithWebviewPaneExitActionDefaultFactory : () -> ButtonWithWebviewPane.Actions.ExitAction {
    override fun invoke(): ButtonWithWebviewPane.Actions.ExitAction = ButtonWithWebviewPane.Actions.ExitAction()
}
