/*
 * Returns a new ButtonWithWebviewPane.Rendering from its no-argument constructor on every call.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

public object ButtonWithWebviewPaneRenderingDefaultFactory : () -> ButtonWithWebviewPane.Rendering {
    override fun invoke(): ButtonWithWebviewPane.Rendering = ButtonWithWebviewPane.Rendering()
}
