/*
 * Returns a new ButtonWithWebviewPane.Rendering.Events from its no-argument constructor each time
 * it is invoked.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

public object ButtonWithWebviewPaneEventsDefaultFactory : () -> ButtonWithWebviewPane.Rendering.Events {
    override fun invoke(): ButtonWithWebviewPane.Rendering.Events = ButtonWithWebviewPane.Rendering.Events()
}
