/*
 * Creates a new ButtonWithWebviewPane through its no-argument constructor on each call.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

public object ButtonWithWebviewPaneDefaultFactory : () -> ButtonWithWebviewPane {
    override fun invoke(): ButtonWithWebviewPane = ButtonWithWebviewPane()
}
