/*
 * Returns a new ButtonWithWebviewPane.Actions from its no-argument constructor on every call.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

public object ButtonWithWebviewPaneActionsDefaultFactory : () -> ButtonWithWebviewPane.Actions {
    override fun invoke(): ButtonWithWebviewPane.Actions = ButtonWithWebviewPane.Actions()
}
