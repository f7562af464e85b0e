/*
 * Returns a new ButtonListPane.Rendering.Events from its no-argument constructor on every
 * invocation.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.core.protos.link.workflow.nodes.panes.ButtonListPane.Rendering.Events

public object ButtonListPaneRenderingEventsFactory : () -> Events {
    public override operator fun invoke(): Events = Events()
}
